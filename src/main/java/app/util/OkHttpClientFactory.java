package app.util;

import okhttp3.OkHttpClient;

/**
 * A fresh OkHttp builder for the app's clients.
 */
public class OkHttpClientFactory {

    public static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder();
    }
}
