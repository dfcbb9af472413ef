/*
 * Fetches the simple user info for the current QQ token with an asynchronous GET. The request
 * carries only the token parameters, and the result goes to the given listener through
 * TempRequestListener.
 */
package qqlogin;

import com.tencent.open.utils.Global;

import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.HttpUtils;

import com.tencent.connect.common.BaseApi;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class QqUserInfoRequest extends BaseApi {

    public QqUserInfoRequest(Context context, QQToken token) {
        super(token);
    }

    public void requestUserInfo(IUiListener listener) {
        Bundle params = composeTokenParams();

        TempRequestListener requestListener = new TempRequestListener(listener);
        // A relative path, unlike the absolute URL in QqMeRequest, and no params beyond those from
        // composeTokenParams.
        String url = "user/get_simple_userinfo";
        // requestAsync returns at once; the answer or the error arrives later through
        // requestListener.
        HttpUtils.requestAsync(mToken, Global.getContext(), url, params, "GET", requestListener);
    }
}
