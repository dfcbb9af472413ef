/*
 * Stand-in for NetEase NIM's uinfo.UserService (not served, can't run on a JVM). NIM fills its
 * user cache from its server, where the app's server keeps each user's IM profile; here getUserInfo
 * answers from what the server side recorded in com.netease.nimlib.local.LocalUserService, or null.
 */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserService {
    UserInfo getUserInfo(String account);
}
