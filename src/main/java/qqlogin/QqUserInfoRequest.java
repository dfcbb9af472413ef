package qqlogin;

import env.AppEnvironment;

import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.HttpUtils;

import qqapi.BaseQqApi;
import qqauth.QqToken;
import qqui.QqUiListener;

public class QqUserInfoRequest extends BaseQqApi {

    public QqUserInfoRequest(Context context, QqToken token) {
        super(token);
    }

    public void requestUserInfo(QqUiListener listener) {
        Bundle params = createParams();

        BaseQqApi.ListenerWrapper requestListener = new BaseQqApi.ListenerWrapper(listener);
        // A relative path, unlike the absolute URL in QqMeRequest, and no params beyond those from
        // createParams.
        String url = "user/get_simple_userinfo";
        HttpUtils.W9B2Zp8G9(token, AppEnvironment.getContext(), url, params, "GET", requestListener);
    }
}
