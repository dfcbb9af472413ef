/*
 * Stand-in for VasSonic's session settings.
 */
package com.tencent.sonic.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps just two settings, the local-server flag and request headers; VasSonic's own config
 * carries more, such as timeouts.
 */
public class SonicSessionConfig {
    public boolean supportLocalServer;
    public Map<String, String> customRequestHeaders = new HashMap<>();

    public static class Builder {
        private final SonicSessionConfig config = new SonicSessionConfig();

        public Builder setSupportLocalServer(boolean support) {
            config.supportLocalServer = support;
            return this;
        }

        public Builder setCustomRequestHeaders(Map<String, String> headers) {
            config.customRequestHeaders = headers == null ? new HashMap<String, String>() : headers;
            return this;
        }

        public SonicSessionConfig build() {
            return config;
        }
    }
}
