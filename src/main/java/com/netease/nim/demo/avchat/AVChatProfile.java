package com.netease.nim.demo.avchat;

import android.content.Context;
import android.content.Intent;

import com.dalretec.modellib.data.model.JoinInfo;
import com.netease.nim.rabbit.AvCallActivity;

/**
 * Whether a call is going on, for the screens that must not start or interrupt one.
 */
public class AVChatProfile {
    private static final AVChatProfile INSTANCE = new AVChatProfile();
    private volatile boolean avChatting;

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public boolean isAVChatting() {
        return avChatting;
    }

    public void setAVChatting(boolean chatting) {
        this.avChatting = chatting;
    }

    /**
     * Opens the call screen for an outgoing call to account.
     */
    public static void launch(Context context, String account, int callType, int source, JoinInfo joinInfo) {
        context.startActivity(callIntent(context, account, callType, source, joinInfo));
    }

    /**
     * Same as launch, on the call screen's black (video off) form.
     */
    public static void launchBlackCallActivity(Context context, String account, int callType, int source, JoinInfo joinInfo) {
        context.startActivity(callIntent(context, account, callType, source, joinInfo).putExtra("black", true));
    }

    private static Intent callIntent(Context context, String account, int callType, int source, JoinInfo joinInfo) {
        return new Intent(context, AvCallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("account", account)
                .putExtra("callType", callType)
                .putExtra("source", source)
                .putExtra("joinInfo", joinInfo);
    }
}
