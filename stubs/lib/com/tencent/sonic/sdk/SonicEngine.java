/*
 * Stand-in for Tencent VasSonic (web page preloading/caching SDK, not served): sessions only hand
 * the page to their client; nothing is cached or preloaded.
 */
package com.tencent.sonic.sdk;

public class SonicEngine {
    private static SonicEngine instance;
    private final SonicRuntime runtime;
    private final SonicConfig config;

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized boolean isCreated() {
        return instance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime, config);
        }
        return instance;
    }

    /** The engine is made on first use when nobody created it. */
    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            instance = new SonicEngine(null, new SonicConfig.Builder().build());
        }
        return instance;
    }

    public synchronized SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        return new SonicSession(url, sessionConfig);
    }
}
