/*
 * Stand-in for NetEase NIM's AuthService (not served, can't run on a JVM). The local stand-in has
 * no IM server: login accepts any non-empty account and token (those the app's own server
 * returned) and records the account as logged in; logout forgets it.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
