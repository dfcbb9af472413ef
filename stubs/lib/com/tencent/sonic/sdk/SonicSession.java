/*
 * Stand-in for a VasSonic session: keeps its url and client; refresh reloads the page in the client.
 */
package com.tencent.sonic.sdk;

public class SonicSession {
    public final String srcUrl;
    public final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.srcUrl = url;
        this.config = config;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || sessionClient != null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    public boolean refresh() {
        if (destroyed || sessionClient == null) {
            return false;
        }
        sessionClient.loadUrl(srcUrl, null);
        return true;
    }

    public void destroy() {
        destroyed = true;
        sessionClient = null;
    }
}
