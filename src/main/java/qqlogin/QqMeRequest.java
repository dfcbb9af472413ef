package qqlogin;

import com.tencent.open.utils.Global;

import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.HttpUtils;

import com.tencent.connect.common.BaseApi;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class QqMeRequest extends BaseApi {

    public QqMeRequest(Context context, QQToken token) {
        super(token);
    }

    /**
     * Sends a GET with the params from composeTokenParams plus "unionid" set to "1"; the answer reaches
     * listener through ListenerWrapper.
     */
    public void requestUnionId(IUiListener listener) {
        Bundle params = composeTokenParams();
        params.putString("unionid", "1");

        TempRequestListener requestListener = new TempRequestListener(listener);
        String url = "https://openmobile.qq.com/oauth2.0/me";
        HttpUtils.requestAsync(mToken, Global.getContext(), url, params, "GET", requestListener);
    }
}
