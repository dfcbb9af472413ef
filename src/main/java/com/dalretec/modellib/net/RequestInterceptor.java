/*
 * Runs on every Retrofit call: it rewrites the agent and session headers, swaps the placeholder
 * host for the current DomainConfig domain, and decodes response bodies with SignUtil before Gson
 * reads them. Responses from other hosts or from followed payment URLs pass through untouched,
 * except that a response from the screenshot address is always decoded.
 */
package com.dalretec.modellib.net;

import core.AppContext;

import app.api.ApiService;

import android.webkit.WebSettings;

import com.dalretec.modellib.data.model.LoginInfo;

import logging.ErrorReporter;

import app.manager.SignUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptor implements Interceptor {

    public static String getUserAgent() {
        String userAgent;
        try {
            userAgent = WebSettings.getDefaultUserAgent(AppContext.getContext());
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        StringBuilder sb = new StringBuilder();
        int len = userAgent != null ? userAgent.length() : 0;
        for (int i = 0; i < len; i++) {
            char c = userAgent.charAt(i);
            if (c > 0x1f && c < 0x7f) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    private static boolean isMainDomain(HttpUrl url) {
        if (url == null) {
            return false;
        }
        String host = url.host();
        String domain = DomainConfig.domain;
        // Matches the domain itself or any subdomain: with domain a.example, both a.example and
        // x.a.example match, but xa.example does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    //替换请求域名
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl httpUrl = request.url();

        // The app's own agent goes under UA, and User-Agent is replaced with the escaped system
        // agent; the result of the trailing build() is discarded, and only the builder's state is
        // used.
        String mUserAgent = SignUtil.getUserAgent();
        requestBuilder
                .header("UA", mUserAgent)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent()).build();
        // Session headers are attached whenever a login is cached and may be removed again below.
        LoginInfo loginInfo = ApiService.getCachedLoginInfo();
        if (loginInfo != null) {
            requestBuilder
                    .header("UID", loginInfo.getUserid())
                    .header("TOKEN", loginInfo.getToken());
        }
        String host = httpUrl.host();
        // This is a substring test, so any host containing the placeholder, such as the base URL's
        // subdomain, counts as a main-domain request.
        boolean mainDomainQuery = host.contains("appserver.example");
        String payUrl = null;
        if (mainDomainQuery) {
            String queryUrl = httpUrl.toString();
            if (queryUrl.contains("https://appserver.example/pay/web_order.php")) {
                payUrl = request.url().queryParameter("url");
                if (payUrl != null) {
                    queryUrl = queryUrl.replace("https://appserver.example/pay/web_order.php", payUrl);
                }
            }
            queryUrl = queryUrl.replaceFirst("appserver.example", DomainConfig.domain);
            // Session headers are dropped when the payment target is outside the current domain
            // and its subdomains, or when the rewritten URL fails to parse.
            if (payUrl != null && !isMainDomain(HttpUrl.parse(queryUrl))) {
                requestBuilder.removeHeader("UID").removeHeader("TOKEN");
            }
            requestBuilder.url(queryUrl);
            ErrorReporter.recordUrl(queryUrl);
        }
        Response response = chain.proceed(requestBuilder.build());
        // && binds tighter than ||, so the payUrl test applies only to main-domain requests;
        // response.request() is the final request after any redirects.
        try {

            // 非主域请求或已跳转到支付地址，且不是截图地址时，不解码响应
            if ((!mainDomainQuery || payUrl != null && response.request().url().toString().contains(payUrl))
                    && !response.request().url().toString().equals(ApiGenerator.getScreenshotAddr())) {
                // Returned without reading the body, so the caller still receives the raw stream.
                return response;
            }

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                return response;
            }

            // bytes() reads the whole body into memory and closes it, so the returned response
            // needs a new body.
            byte[] responseBytes = responseBody.bytes();

            // The decoded text becomes the new body and keeps the original content type.
            String log = SignUtil.decodeResponse(responseBytes);
            ErrorReporter.log("log---->%s", log);
            MediaType contentType = responseBody.contentType();

            return response.newBuilder()
                    .body(ResponseBody.create(contentType, log))
                    .build();
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after printing so that the failure still reaches the Retrofit call.
            throw e;
        }
    }
}
