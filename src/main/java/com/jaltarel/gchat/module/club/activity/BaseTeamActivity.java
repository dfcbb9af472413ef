package com.jaltarel.gchat.module.club.activity;

import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TeamJoinMsg;
import com.pingan.baselibs.base.BaseActivity;

/**
 * Base of the club team rooms. Links that name a user open that user's card in the room, and a
 * custom notice of the team is handled like a room message, a join playing the join effect.
 */
public abstract class BaseTeamActivity extends BaseActivity {

    /**
     * Opens the personal card of the user in this room (user links in the chat).
     */
    public void showUserInfoDialog(String userId) {
        showPersonalInfo(userId);
    }

    public abstract void showPersonalInfo(String userId);

    public abstract void showCustomMessage(BaseCustomMsg msg);

    /**
     * Another member joined the room.
     */
    public void onMemberJoin(BaseCustomMsg msg) {
    }

    public void showCustomNotice(BaseCustomMsg msg) {
        if (msg instanceof TeamJoinMsg) {
            onMemberJoin(msg);
        } else {
            showCustomMessage(msg);
        }
    }
}
