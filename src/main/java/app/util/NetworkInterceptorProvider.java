package app.util;

import okhttp3.Interceptor;

/**
 * The optional interceptor that sees each request as it goes on the wire (a debugging hook).
 * This build installs none.
 */
public class NetworkInterceptorProvider {

    public static Interceptor getNetworkInterceptor() {
        return null;
    }
}
