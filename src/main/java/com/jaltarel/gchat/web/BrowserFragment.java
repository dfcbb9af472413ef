/*
 * Hosts the same Sonic-backed WebView page as a fragment, loading the url from its arguments.
 * initDo creates the shared Sonic engine if it does not exist yet, then calls loadUrl. loadUrl
 * swaps the host placeholder, opens a session and either lets the session client drive the WebView
 * or, when no session could be made, loads the URL directly. initView hides the refresh button,
 * denies geolocation, and sends each navigation to the link router, to an external app for payment
 * links, or to an in-place load signed with the last finished URL.
 */
package com.jaltarel.gchat.web;

import core.AppContext;

import websession.SessionClientImpl;
import websession.SessionRuntimeImpl;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSessionConfig;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFragment;
import com.dalretec.modellib.net.DomainConfig;

import logging.ErrorReporter;

import app.manager.SignUtil;

import link.LinkRouter;

public class BrowserFragment extends BaseFragment {

    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.btn_refresh)
    public FloatingActionButton btnRefresh;

    /**
     * Session for the current load, or null when creation failed; the WebView callbacks use it for
     * resources and page-finish events.
     */
    public SonicSession sonicSession;
    /**
     * Unset at first; once a page finishes it holds that page's URL, which signs headers for later
     * loads.
     */
    public String url;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_browser;
    }

    @Override
    public void initDo() {
        // init sonic engine if necessary
        if (!SonicEngine.isCreated()) {
            // The engine is a process-wide singleton, so only the first caller creates it, using
            // the application context and default config.
            SonicEngine.createInstance(new SessionRuntimeImpl(AppContext.getContext()), new SonicConfig.Builder().build());
        }

        Bundle arguments = getArguments();
        // Missing arguments give a null url, which loadUrl logs and ignores instead of loading.
        String arg = arguments != null ? arguments.getString("url") : null;
        loadUrl(arg);
    }

    @Override
    public void initView() {
        btnRefresh.setVisibility(View.GONE);

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sonicSession != null) {
                    sonicSession.refresh();
                }
            }
        });
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Consuming every long press stops the WebView's own long-press handling from
                // running.
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, false, false);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                // Qualified with BrowserFragment.this because the parameter shadows the field.
                BrowserFragment.this.url = url;

                if (sonicSession != null) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = null;
                if (null != sonicSession) {
                    // A null result lets the WebView fetch the URL from the network itself.
                    response = (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return response;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书有误时不加载页面
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (LinkRouter.openLink(getActivity(), url)) {
                    // handled by the link router
                } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
                    // 如果是微信或支付宝的支付链接则在原生中打开
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    // A missing handler app is only logged; the user sees no message.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ErrorReporter.log("no app to handle payment link");
                    }
                } else {
                    // Headers are signed with the URL of the page being left.
                    view.loadUrl(url, SignUtil.getHeaders(BrowserFragment.this.url));
                }
                // Returning true in every branch keeps the WebView from continuing the original
                // navigation on its own.
                return true;
            }
        });

        WebSettings webSettings = webview.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setTextZoom(100);
    }

    /**
     * Each call creates a new session and stores it in sonicSession, so it can be used again to
     * switch pages; empty input is logged and ignored.
     */
    public void loadUrl(String urls) {
        if (TextUtils.isEmpty(urls)) {
            ErrorReporter.log("url is invalid!");
            return;
        }
        // Only the first match of the placeholder is swapped for DomainConfig.domain, leaving path
        // and query unchanged.
        String url = urls.replaceFirst("webhost.example", DomainConfig.domain);
        SessionClientImpl sonicClient = null;
        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        sessionConfigBuilder.setSupportLocalServer(true);
        // Headers are signed with the last finished page's URL, which is null before any page has
        // loaded.
        sessionConfigBuilder.setCustomRequestHeaders(SignUtil.getHeaders(this.url));

        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build());

        if (null != sonicSession) {
            sonicClient = new SessionClientImpl();
            sonicSession.bindClient(sonicClient);
        } else {
            // A failed session creation is reported with a toast, and the direct load below still
            // shows the page.
            Toast.makeText(getActivity(), "create sonic session fail!", Toast.LENGTH_LONG).show();
        }

        // With a client, the session drives the WebView and no direct load is made; without one,
        // the WebView loads the URL itself with signed headers.
        if (null != sonicClient) {
            sonicClient.bindWebView(webview);
            sonicClient.clientReady();
        } else {
            webview.loadUrl(url, SignUtil.getHeaders(this.url));
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the session makes any late WebView callback skip Sonic handling.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }

        super.onDestroy();
    }
}
