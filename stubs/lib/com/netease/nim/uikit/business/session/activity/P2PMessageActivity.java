/*
 * Stand-in for NetEase NIM UIKit's business.session.activity.P2PMessageActivity (not served; it
 * sits on the NIM SDK): the one-to-one chat with the "account" extra (see BaseMessageActivity).
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class P2PMessageActivity extends BaseMessageActivity {

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class).putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The account chatted with. */
    public String getFId() {
        return sessionId;
    }

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    protected String getSessionTitle() {
        UserInfo info = NimUIKitImpl.getUserInfoProvider().getUserInfo(sessionId);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : sessionId;
    }
}
