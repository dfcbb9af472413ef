/*
 * Stand-in for NetEase NIM UIKit's business.session.activity.TeamMessageActivity (not served; it
 * sits on the NIM SDK): the group chat of the team in the "account" extra (see
 * BaseMessageActivity).
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamMessageActivity extends BaseMessageActivity {

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamMessageActivity.class).putExtra(EXTRA_ACCOUNT, teamId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected String getSessionTitle() {
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(sessionId);
        return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : sessionId;
    }

    public void showPersonalInfoDialog(String userId) {
        showPersonalInfo(userId);
    }
}
