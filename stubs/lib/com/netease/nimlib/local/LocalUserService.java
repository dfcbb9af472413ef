/*
 * Part of the stand-in for NetEase NIM (not served, can't run on a JVM): the users' IM profiles,
 * as the server side (the backend stand-in, as the app's server would) records them with saveUserInfo.
 */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class LocalUserService implements UserService {
    private final Map<String, UserInfo> users = new HashMap<>();

    @Override
    public synchronized UserInfo getUserInfo(String account) {
        return users.get(account);
    }

    /** The server side: records (or replaces) an account's name and avatar. */
    public synchronized void saveUserInfo(String account, String name, String avatar) {
        if (account != null) {
            users.put(account, new User(account, name, avatar));
        }
    }

    /** The server side: forgets every profile. */
    public synchronized void clear() {
        users.clear();
    }

    private static class User implements UserInfo {
        private final String account;
        private final String name;
        private final String avatar;

        User(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override public String getAccount() { return account; }

        @Override public String getName() { return name; }

        @Override public String getAvatar() { return avatar; }
    }
}
