/*
 * Stand-in for NetEase NIM UIKit's impl.NimUIKitImpl (not served; it sits on the NIM SDK): the
 * kit's state behind NimUIKit: context, account, user-info provider and recent-list digest.
 */
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public final class NimUIKitImpl {
    private static Context context;
    private static String account;
    private static final RecentCustomization recentCustomization = new RecentCustomization();

    private static final IUserInfoProvider userInfoProvider = new IUserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            return account == null ? null : NIMClient.getService(UserService.class).getUserInfo(account);
        }

        @Override
        public void getUserInfoAsync(String account, SimpleCallback<UserInfo> callback) {
            // The kit's default provider fetches a user it does not have from the server. Here the
            // callback answers at once from the local lookup, so an unknown user comes back as
            // RES_ENONEXIST.
            UserInfo info = getUserInfo(account);
            if (callback != null) {
                callback.onResult(info != null, info, info != null ? ResponseCode.RES_SUCCESS : ResponseCode.RES_ENONEXIST);
            }
        }
    };

    private NimUIKitImpl() {
    }

    public static void init(Context context) {
        NimUIKitImpl.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        NimUIKitImpl.account = account;
    }

    /** The account set with setAccount, else the one logged in to the IM. */
    public static String getAccount() {
        return account != null ? account : NIMClient.getCurrentAccount();
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        TeamMessageActivity.start(context, teamId);
    }
}
