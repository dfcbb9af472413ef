/*
 * Stand-in for NetEase NIM's uinfo.model.UserInfo (not served, can't run on a JVM): an account's
 * name and avatar, as the app recorded them in UserService.
 */
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
