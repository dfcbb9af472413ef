/*
 * Part of the stand-in for NetEase NIM (not served, can't run on a JVM): login state. There is no
 * IM server to check a token against, so any non-empty account and token (those the app's own
 * server returned) log in; an empty one fails with RES_EUIDPASS.
 */
package com.netease.nimlib.local;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class LocalAuthService implements AuthService {
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;

    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return LocalFuture.failed(ResponseCode.RES_EUIDPASS);
        }
        account = info.getAccount();
        status = StatusCode.LOGINED;
        return LocalFuture.success(info);
    }

    @Override
    public synchronized void logout() {
        account = null;
        status = StatusCode.UNLOGIN;
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }
}
