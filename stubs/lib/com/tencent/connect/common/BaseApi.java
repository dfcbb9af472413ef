/*
 * Stand-in for the QQ Open SDK's base of Graph API requests (the SDK is not served).
 */
package com.tencent.connect.common;

import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public abstract class BaseApi {
    protected QQToken mToken;

    public BaseApi(QQToken token) {
        mToken = token;
    }

    protected Bundle composeTokenParams() {
        Bundle params = new Bundle();
        params.putString("format", "json");
        params.putString("status_os", "Android");
        if (mToken != null) {
            params.putString("oauth_consumer_key", mToken.getAppId());
            params.putString("access_token", mToken.getAccessToken());
            params.putString("openid", mToken.getOpenId());
        }
        return params;
    }

    /** Hands a request's answer on to a UI listener. */
    public class TempRequestListener implements IRequestListener {
        private final IUiListener listener;

        public TempRequestListener(IUiListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(JSONObject response) {
            if (listener != null) {
                listener.onComplete(response);
            }
        }

        @Override
        public void onException(Exception e) {
            if (listener != null) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        }
    }
}
