/*
 * Stand-in for the QQ Open SDK's HTTP helper (the SDK and QQ's servers are not reachable): no
 * network; every request answers an error to its listener.
 */
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;

public class HttpUtils {
    public static void requestAsync(QQToken token, Context context, String url, Bundle params,
                                    String method, IRequestListener listener) {
        if (listener != null) {
            listener.onException(new IOException("QQ service not available: " + url));
        }
    }
}
