package com.jaltarel.gchat.web;

import app.ui.ActivityStack;

import app.util.ToastUtils2;

import websession.SessionClientImpl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSessionConfig;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.web.GoBackCustomAction;
import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.apppublicmodule.thirdparty.wx.WXPayEntryActivity;
import com.dalretec.modellib.net.DomainConfig;

import logging.ErrorReporter;

import app.manager.SignUtil;
import app.manager.StatisticsUtil;

import link.LinkRouter;

public class BrowserActivity extends BaseActivity {

    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.btn_refresh)
    public FloatingActionButton btnRefresh;

    /**
     * When true, the title set from the Intent is replaced by the page's own title each time a
     * page finishes loading.
     */
    public boolean useWebTitle;
    /**
     * Read from the KEY_IS_SPECIAL extra and only exposed through getSpecial; nothing in this
     * class acts on it.
     */
    public boolean special;
    /**
     * Optional back-navigation override taken from the Intent. When set, it replaces
     * webview.goBack() while history exists, and it is cleared in onDestroy.
     */
    public GoBackCustomAction goBackAction;

    /**
     * Set only when a session is created; null means pages load directly through the WebView.
     */
    public SessionClientImpl sonicClient = null;
    public SonicSession sonicSession;
    /**
     * Title-bar button that finishes the activity; it is null when the base class supplies no
     * title bar.
     */
    public TextView closeButton;

    /**
     * URL of the last finished page, passed to SignUtil.getHeaders for later loads; it stays null
     * until the first onPageFinished.
     */
    public String currentUrl;
    /**
     * Value of the isused query parameter of the last finished hierarchical URL, or null when that
     * page lacks it; "1" makes back call the page's goback().
     */
    public String isUsed;
    /**
     * Set true once any finished page carries isused=1; nothing in this class resets it to false.
     */
    public boolean closePayActivities;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_browser;
    }

    @Override
    public void initDo() {
        Intent starIntent = getIntent();
        String tempUrl = starIntent.getStringExtra("url");
        // An absent or empty url extra counts as a bad launch: a toast is shown and the activity
        // finishes before any session or load starts.
        if (TextUtils.isEmpty(tempUrl)) {
            ToastUtils2.showToastRes(R.string.param_error);
            finish();
            return;
        }
        // Only the first match of the placeholder is swapped for DomainConfig.domain, so a url on
        // the placeholder host loads from the configured domain with its path and query unchanged.
        String url = tempUrl.replaceFirst("webhost.example", DomainConfig.domain);
        setTitle(starIntent.getStringExtra("title"));

        useWebTitle = starIntent.getBooleanExtra("useWebTitle", false);
        special = starIntent.getBooleanExtra("KEY_IS_SPECIAL", false);
        // getSerializableExtra returns null when the extra is absent, which leaves the default
        // history back behaviour in onBackPressed.
        goBackAction = (GoBackCustomAction) starIntent.getSerializableExtra("goBackCustomAction");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // start sonic session
        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        sessionConfigBuilder.setSupportLocalServer(true);

        // createSession may return null (checked below); sonicClient then stays null and only the
        // plain loadUrl at the end loads the page.
        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build());

        if (null != sonicSession) {
            // The client is created and assigned inline, so sonicClient is non-null exactly when a
            // session exists.
            sonicSession.bindClient(sonicClient = new SessionClientImpl());
        }

        if (null != sonicClient) {
            sessionConfigBuilder.setCustomRequestHeaders(SignUtil.getHeaders(currentUrl));
            sonicClient.bindWebView(webview);
            sonicClient.clientReady();
        }
        // This load runs whether or not a session exists; its headers come from currentUrl, which
        // is still null on first launch.
        webview.loadUrl(url, SignUtil.getHeaders(currentUrl));
    }

    @Override
    public void initView() {
        setBack();

        ViewGroup titleBar = getTitleBar();
        // The close button is added only when a title bar exists; otherwise closeButton stays
        // null, which shouldOverrideUrlLoading checks before using it.
        if (titleBar != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Placed just right of the back arrow, vertically centred, with a space_10 left
            // margin.
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_title_back);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.space_10);
            closeButton = new TextView(this);
            closeButton.setText(com.netease.nim.uikit.R.string.close);
            closeButton.setTextSize(16);
            closeButton.setTextColor(ContextCompat.getColor(this, R.color.text_black_666666));
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Hidden at first; the first in-place navigation in shouldOverrideUrlLoading makes it
            // visible.
            closeButton.setVisibility(View.GONE);
            titleBar.addView(closeButton, layoutParams);
        }

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sonicSession != null) {
                    // Refresh goes through the session; without a session the button does nothing.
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
            // Passing false for retain means the denial is not remembered, so each later request
            // is denied again through this callback.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 拒绝定位权限
                callback.invoke(origin, false, false);
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Saved so that navigations started from this page sign their headers with it.
                currentUrl = url;
                if (sonicSession != null) {
                    sonicSession.getSessionClient().pageFinish(url);
                }

                if (useWebTitle) {
                    setTitle(view.getTitle());
                }

                // Only hierarchical URIs carry query parameters; for example, a page ending in
                // ?isused=1 sets isUsed to "1" and sets closePayActivities, and a later page
                // without the parameter resets isUsed to null but leaves the flag set.
                Uri uri = Uri.parse(url);
                if (uri != null && uri.isHierarchical()) {
                    isUsed = uri.getQueryParameter("isused");
                    if ("1".equals(isUsed)) {
                        closePayActivities = true;
                    }
                }
            }

            @Override
            @TargetApi(21)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request-based overload (API 21+) forwards to the String overload so both
                // paths share one lookup.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = null;
                if (null != sonicSession) {
                    // The session may answer with a cached or locally served resource; a null
                    // result lets the WebView fetch the URL from the network itself.
                    response = (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return response;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书有误时不加载页面
                handler.cancel();
            }

            @Override
            @TargetApi(21)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Forwards to the String overload so both API levels share one routing path.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ErrorReporter.log("shouldOverrideUrl", url);
                // Links the router handles are left to it; the method returns true in every
                // branch, so the WebView never continues the original navigation on its own.
                if (!LinkRouter.openLink(BrowserActivity.this, url)) {
                    // 如果是微信或支付宝的支付链接则在原生中打开
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        // The link is handed to whichever installed app handles ACTION_VIEW for
                        // it; startActivity throws when no app does, which the catch turns into a
                        // toast.
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception ex) {
                            // Picks a toast naming the app whose scheme could not be opened.
                            if (url.startsWith("weixin://")) {
                                ToastUtils2.showToast("无法打开微信客户端，请检查是否已安装微信");
                            } else if (url.startsWith("alipays://")) {
                                ToastUtils2.showToast("无法打开支付宝客户端，请检查是否已安装支付宝");
                            } else {
                                ToastUtils2.showToast("无法启动支付");
                            }
                        }
                    } else {
                        // Other URLs load in place with headers signed for the page being left,
                        // and the close button is shown so the user can leave without stepping
                        // back through history.
                        view.loadUrl(url, SignUtil.getHeaders(currentUrl));
                        if (closeButton != null) {
                            closeButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return true;
            }

        });

        WebSettings webSettings = webview.getSettings();
        // Compatibility mode lets a secure page load some insecure subresources rather than
        // blocking all of them.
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
        // Wide viewport with overview mode makes pages lay out at their declared width and start
        // zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // Pins text scaling at 100% so the page's font sizes are used as written.
        webSettings.setTextZoom(100);
        // Page scripts reach JavascriptBridge as window.android; only its @JavascriptInterface
        // methods are callable.
        webview.addJavascriptInterface(new JavascriptBridge(), "android");
    }

    public boolean getSpecial() {
        return special;
    }

    /**
     * Methods called from page scripts run on a WebView background thread, not the UI thread;
     * vipBuyEvent only records a VIPStore_Click statistics event.
     */
    public class JavascriptBridge {

        @JavascriptInterface
        public void vipBuyEvent() {
            StatisticsUtil.onEvent(BrowserActivity.this, "VIPStore_Click");
        }

    }

    @Override
    public void onBackPressed() {
        // While the current page has isused=1, back is handed to the page's goback() script and
        // native handling stops here.
        if ("1".equals(isUsed)) {
            webview.loadUrl("javascript:goback()");
            return;
        }
        // Finishes the charge and pay entry screens if they are on the activity stack, then this
        // activity; execution then continues into the history check below.
        if (closePayActivities) {
            Activity activity = ActivityStack.getInstance().getActivity(ChargeCoinActivity.class);
            if (activity != null) {
                activity.finish();
            }
            activity = ActivityStack.getInstance().getActivity(WXPayEntryActivity.class);
            if (activity != null) {
                activity.finish();
            }
            finish();
        }
        // With history, the custom action, if any, decides how to go back; with no history the
        // base class handles back.
        if (webview.canGoBack()) {
            if (goBackAction != null) {
                goBackAction.onGoBack(webview);
            } else {
                webview.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The title bar's back arrow goes through the same logic as the system back key.
        if (v.getId() == R.id.tv_title_back) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Both references are nulled so any late WebView callback sees no session and skips Sonic
        // handling.
        if (null != sonicClient) {
            sonicClient.destroy();
            sonicClient = null;
        }
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }

        // Drops the Intent-supplied action so it is not held past destruction.
        goBackAction = null;
        super.onDestroy();
    }
}
