/*
 * Stand-in for NetEase NIM's uinfo.UserService (not served, can't run on a JVM). NIM fills its
 * user cache from its server; here there is none, so the cache holds what the app records with
 * saveUserInfo (a stand-in-only call, e.g. from the profile its own server returned) and
 * getUserInfo answers from it, or null.
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserService {
    UserInfo getUserInfo(String account);

    /** Stand-in only: records (or replaces) an account's name and avatar in the local cache. */
    void saveUserInfo(String account, String name, String avatar);
}
