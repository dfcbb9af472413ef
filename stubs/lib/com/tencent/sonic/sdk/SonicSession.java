/*
 * Stand-in for a VasSonic session: keeps its url and client; once the client is ready (and on refresh)
 * the page loads in the client.
 */
package com.tencent.sonic.sdk;

public class SonicSession {
    public final String srcUrl;
    public final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;
    private boolean clientReady;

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

    /** First call: loads the page through the bound client (once). */
    boolean onClientReady() {
        if (destroyed || sessionClient == null || clientReady) {
            return false;
        }
        clientReady = true;
        sessionClient.loadUrl(srcUrl, null);
        return true;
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
