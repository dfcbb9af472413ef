package qqlogin;

import env.AppEnvironment;

import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.HttpUtils;

import qqapi.BaseQqApi;
import qqauth.QqToken;
import qqui.QqUiListener;

public class QqMeRequest extends BaseQqApi {

    public QqMeRequest(Context context, QqToken token) {
        super(token);
    }

    /**
     * Sends a GET with the params from createParams plus "unionid" set to "1"; the answer reaches
     * listener through ListenerWrapper.
     */
    public void requestUnionId(QqUiListener listener) {
        Bundle params = createParams();
        params.putString("unionid", "1");

        BaseQqApi.ListenerWrapper requestListener = new BaseQqApi.ListenerWrapper(listener);
        String url = "https://openmobile.qq.com/oauth2.0/me";
        HttpUtils.W9B2Zp8G9(token, AppEnvironment.getContext(), url, params, "GET", requestListener);
    }
}
