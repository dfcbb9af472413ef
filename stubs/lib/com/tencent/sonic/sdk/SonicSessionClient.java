/*
 * Stand-in for VasSonic's session client: the page loads straight from the network, so resources
 * are never served from a cache.
 */
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    /** The client is ready: with nothing cached, the session loads its page through this client. */
    public boolean clientReady() {
        return session != null && session.onClientReady();
    }

    public void pageFinish(String url) {
    }

    /** No cached resource: the WebView fetches it itself. */
    public Object requestResource(String url) {
        return null;
    }

    public abstract void loadUrl(String url, Bundle extraData);

    public void destroy() {
        session = null;
    }
}
