/*
 * Stand-in for NetEase NIM UIKit's business.uinfo.RecentInfo (not served): who sent a new message
 * and how many are unread, for a new-message prompt.
 */
package com.netease.nim.uikit.business.uinfo;

public class RecentInfo {
    public final String avatar;
    public final String nickname;
    public final int unreadCount;
    public final String account;

    public RecentInfo(String avatar, String nickname, int unreadCount, String account) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.unreadCount = unreadCount;
        this.account = account;
    }
}
