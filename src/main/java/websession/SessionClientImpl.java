/*
 * Lets the Sonic engine load pages into a WebView that is bound after construction. Until one is
 * bound, loads are dropped.
 */
package websession;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;


/**
 * Sonic session client that loads pages into the bound WebView.
 */
public class SessionClientImpl extends SonicSessionClient {
    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Destroying also destroys and forgets the bound WebView, so a later loadUrl does nothing.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
