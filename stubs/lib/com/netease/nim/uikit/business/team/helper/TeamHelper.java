/*
 * Stand-in for NetEase NIM UIKit's business.team.helper.TeamHelper (not served; it sits on the NIM
 * SDK): how a team member is named in the chat. No team nicknames are kept, so it is the member's
 * user name, else the account.
 */
package com.netease.nim.uikit.business.team.helper;

import android.text.TextUtils;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class TeamHelper {
    public static String getTeamMemberDisplayName(String teamId, String account) {
        UserInfo info = NimUIKitImpl.getUserInfoProvider().getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : account;
    }
}
