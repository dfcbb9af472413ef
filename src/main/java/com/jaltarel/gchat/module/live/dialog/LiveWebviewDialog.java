package com.jaltarel.gchat.module.live.dialog;

import link.LinkRouter;
import logging.ErrorReporter;
import app.imagepicker.ScreenUtils;
import app.manager.SignUtil;

import android.annotation.TargetApi;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.net.DomainConfig;

public class LiveWebviewDialog extends BaseDialogFragment {
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.rela_dissmis)
    public RelativeLayout rela_dissmis;
    /**
     * The argument URL after domain substitution; its host is the fallback reference when no page
     * has finished yet.
     */
    public String url;
    /**
     * The last finished page whose host matches url, used as the source of the signing headers for
     * later navigation.
     */
    public String currentUrl;

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_live_webview;
    }

    @Override
    public void init() {
        rela_dissmis.setOnClickListener(v -> {
            dismiss();
        });
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling does not run.
                return true;
            }
        });
        // Kept hidden until onPageFinished, so the dialog does not show a blank page while the
        // first load is in progress.
        webview.setVisibility(View.GONE);
        webview.loadUrl(url);
        // The false/false arguments deny the origin and do not retain that answer, so a later
        // request comes through this prompt again.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 拒绝
                callback.invoke(origin, false, false);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The last finished page on the initial host becomes the reference for signed navigation.
                if (isSameHost(url, LiveWebviewDialog.this.url)) {
                    currentUrl = url;
                }
                // The view is revealed after any finished page, including pages on other hosts.
                webview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel aborts the load instead of proceeding past the certificate error.
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both overload pairs route the WebResourceRequest form into the String form, so a
                // single implementation covers old and new API levels.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null lets the WebView fetch every resource itself.
                return null;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // contains matches anywhere in the URL, so a query parameter holding this text
                // also closes the dialog.
                if (url.contains("demoapp://close")) {
                    dismiss();
                } else if (!LinkRouter.openLink(getActivity(), url)) {
                    String referenceUrl = currentUrl != null ? currentUrl : LiveWebviewDialog.this.url;
                    if (isSameHost(url, referenceUrl)) {
                        view.loadUrl(url, SignUtil.getHeaders(referenceUrl));
                    } else {
                        view.loadUrl(url);
                    }
                }
                // Always true, so the WebView never navigates on its own; every load goes through
                // the branches above.
                return true;
            }
        });
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        //允许访问内容提供者
        settings.setAllowContentAccess(true);
        //开启本地DOM本地存储
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        //加载模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 禁止保存密码和表单数据
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        // Wide viewport with overview mode fits the page width into the dialog, and a text zoom of
        // 100 keeps text size fixed instead of following the system font scale.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
    }

    private static boolean isSameHost(String target, String reference) {
        // A missing URL on either side counts as a different host.
        if (target == null || reference == null) {
            return false;
        }
        String targetHost = Uri.parse(target).getHost();
        String referenceHost = Uri.parse(reference).getHost();
        // Hosts are compared ignoring case; a URL with no authority, such as a mailto: link, has a
        // null host and never matches.
        return targetHost != null && targetHost.equalsIgnoreCase(referenceHost);
    }

    @Override
    public int getDialogWidth() {
        // Leaves a 60dp margin across the width; getDiaLogHeight leaves 80dp across the height.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(60.0F);
    }

    @Override
    public int getDiaLogHeight() {
        return ScreenUtils.screenHeight - ScreenUtils.dp2px(80.0F);
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        if (bundle != null) {
            url = bundle.getString("url");
        }

        // An empty or missing url is logged and left as it is, skipping the domain substitution.
        if (TextUtils.isEmpty(url)) {
            ErrorReporter.log("url is invalid!");
            return;
        }
        // Only the first occurrence is replaced, wherever it appears in the string, not only in
        // the host.
        url = url.replaceFirst("origin.example", DomainConfig.domain);
    }
}
