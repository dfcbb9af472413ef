/*
 * Stand-in for NetEase NIM's auth.LoginInfo (not served, can't run on a JVM): the IM account and
 * token that the app's own server hands out at login.
 */
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
