package com.jaltarel.gchat.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.manager.SignUtil;
import link.LinkRouter;

/**
 * A small embedded web page (banners, prize strips). It tells its listener when the page has
 * loaded and when the page asks to be closed; links the page opens go through LinkRouter.
 */
public class BrowserView extends WebView {

    public interface WebLoadListener {
        void loadFinish();

        void loadClose();
    }

    public WebLoadListener loadListener;

    /** Host of the page given to loadUrl. */
    private String homeHost;

    public BrowserView(Context context) {
        super(context);
        init();
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setBackgroundColor(0);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadListener != null) {
                    loadListener.loadFinish();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Context context = getContext();
                if (context instanceof Activity && LinkRouter.openLink((Activity) context, url)) {
                    return true;
                }
                // Only a link on the page's own host gets the signed headers.
                if (homeHost != null && homeHost.equals(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    BrowserView.super.loadUrl(url);
                }
                return true;
            }
        });
        addJavascriptInterface(new JavascriptBridge(), "android");
    }

    public void setLoadListener(WebLoadListener listener) {
        this.loadListener = listener;
    }

    /** Loads the page with the app's signed headers. */
    @Override
    public void loadUrl(String url) {
        homeHost = Uri.parse(url).getHost();
        super.loadUrl(url, SignUtil.getHeaders(null));
    }

    public class JavascriptBridge {

        /** The page closes itself. */
        @JavascriptInterface
        public void close() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (loadListener != null) {
                        loadListener.loadClose();
                    }
                }
            });
        }
    }
}
