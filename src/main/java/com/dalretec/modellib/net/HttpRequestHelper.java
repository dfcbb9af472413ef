/*
 * Sends standalone OkHttp requests outside the Retrofit client, with browser-style headers, and
 * delivers each result asynchronously to the caller's Callback. A single lazily created instance
 * keeps one builder with shorter timeouts than ApiGenerator's; each send builds a client from it
 * and enqueues one call.
 */
package com.dalretec.modellib.net;

import com.google.gson.Gson;

import app.manager.SignUtil;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpRequestHelper {

  public OkHttpClient.Builder clientBuilder;

  public static HttpRequestHelper instance;
  public static HttpRequestHelper getInstance() {
    if (instance == null) {
      instance = new HttpRequestHelper();
    }
    return instance;
  }

  public HttpRequestHelper() {
    clientBuilder =
        new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS);
  }

  /**
   * Fixed headers are set first, then each entry of the JSON object in headers is applied with
   * header(), which replaces any value of the same name, so the JSON can override Referer or
   * User-Agent. A null headers string parses to null and adds nothing. A parse error, or a
   * non-string value failing the cast, is printed; the fixed headers and any map entries applied
   * before the failure stay.
   */
  public final void addCommonHeaders(String wxPayAddr, Request.Builder build, String headers) {
    build.header("Referer", wxPayAddr);
    build.header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8");
    build.header("Accept-Language", "zh-CN,zh;q=0.9");
    build.header("Cache-Control", "max-age=0");
    build.header("Connection", "keep-alive");
    build.header("User-Agent", SignUtil.getUserAgent());
    try {
      Map headerMap = new Gson().fromJson(headers , Map.class);
      if (headerMap != null) {
        for (String key : (Set<String>) headerMap.keySet()) {
          build.header(key , (String) headerMap.get(key));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same fixed headers as addCommonHeaders plus a Host of wx.tenpay.com, with no caller-supplied
   * extras.
   */
  public final void addWxPayHeaders(String wxPayAddr, Request.Builder build) {
    build.header("Referer", wxPayAddr);
    build.header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8");
    build.header("Accept-Language", "zh-CN,zh;q=0.9");
    build.header("Cache-Control", "max-age=0");
    build.header("Connection", "keep-alive");
    build.header("Host", "wx.tenpay.com");
    build.header("User-Agent", SignUtil.getUserAgent());
  }

  /**
   * method must be non-null; any value other than exactly "POST" sends a GET and ignores body.
   */
  public void sendRequest(String url , String referer , Callback callback ,String headers, String body , String method) {
    OkHttpClient okClient = clientBuilder.build();
    Request.Builder build = new Request.Builder();
    addCommonHeaders(referer, build , headers);
    if (method.equals("POST")) {
      // POST bodies are always sent as JSON in UTF-8.
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
      Request request = build.url(url).post(requestBody).build();
      okClient.newCall(request).enqueue(callback);
    } else {
      Request request = build.url(url).get().build();
      okClient.newCall(request).enqueue(callback);
    }

  }

  /**
   * Sends a GET with the payment headers; wxPayAddr becomes the Referer.
   */
  public void getAsync(String url , String wxPayAddr , Callback callback) {
    OkHttpClient okClient = clientBuilder.build();
    Request.Builder build = new Request.Builder();
    addWxPayHeaders(wxPayAddr, build);
    Request request = build.url(url).get().build();
    okClient.newCall(request).enqueue(callback);
  }
}
