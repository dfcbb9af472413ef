package com.jaltarel.gchat.mvp.presenter;

import android.text.TextUtils;

import com.dalretec.modellib.net.ApiErrorMessages;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.manager.SignUtil;
import app.social.view.CallControlView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A payment a page starts: the pay page is loaded as the page asks (method, headers, body), sent
 * with the page's own headers and the page it came from as Referer. The pay app link it answers
 * with (a redirect to it, or its "url") goes to showCallError, which opens it; a failure is told
 * through onTipMsg and ends the payment (onCallHangup).
 */
public class PayPresenter {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.MINUTES)
            .build();

    private CallControlView view;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public void attachView(CallControlView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    /** WeChat pay through its web page: the page is loaded with GET. */
    public void requestWxPay(String url, String referer, String payMode) {
        requestPay(url, referer, payMode, null, null, "GET");
    }

    /** head: the page's own request headers as a JSON object; body: form text sent with a POST. */
    public void requestPay(final String url, final String referer, final String payMode, final String head,
                           final String body, final String method) {
        subscriptions.add(Observable.fromCallable(() -> loadPayLink(url, referer, head, body, method))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(link -> {
                    if (view != null) {
                        view.showCallError(link);
                    }
                }, e -> {
                    if (view != null) {
                        view.onTipMsg(ApiErrorMessages.getErrorMessage(e));
                        view.onCallHangup();
                    }
                }));
    }

    private static String loadPayLink(String url, String referer, String head, String body, String method) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : SignUtil.getHeaders(referer).entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        if (!TextUtils.isEmpty(head)) {
            Map<String, String> headers = new Gson().fromJson(head, new TypeToken<Map<String, String>>() {
            }.getType());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        if ("POST".equalsIgnoreCase(method)) {
            request.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                    body == null ? "" : body));
        }
        try (Response response = client.newCall(request.build()).execute()) {
            // a redirect to a pay app (weixin://, alipays://) is not followed by OkHttp
            String location = response.header("Location");
            if (!TextUtils.isEmpty(location)) {
                return location;
            }
            String text = response.body() != null ? response.body().string() : "";
            if (response.isSuccessful()) {
                String link = findUrl(text);
                if (!TextUtils.isEmpty(link)) {
                    return link;
                }
            }
            throw new IOException("无法启动支付");
        }
    }

    /** The "url" of a JSON answer, at its top or in its "data". */
    private static String findUrl(String text) {
        try {
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            if (object.has("data") && object.get("data").isJsonObject()) {
                object = object.getAsJsonObject("data");
            }
            return object.has("url") && object.get("url").isJsonPrimitive() ? object.get("url").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
