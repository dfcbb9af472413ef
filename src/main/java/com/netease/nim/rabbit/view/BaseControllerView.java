/*
 * Gives every call overlay the same hooks, with empty or false defaults, so a subclass overrides
 * only the events it handles and the host can call any hook on any overlay. The host hands over
 * the shared call facts and its callback through the two setters. The other hooks carry events
 * such as the call being established, a user joining or a notification arriving.
 */
package com.netease.nim.rabbit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.callback.AvCallControlCallback;
import com.netease.nim.rabbit.mvp.presenter.AvCallPresenter;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.pingan.baselibs.base.BaseFrameView;

/**
 * Base of a call's control overlay (video, audio, NERTC): the call's facts, the host's callback,
 * and the call events the host hands on to it.
 */
public class BaseControllerView extends BaseFrameView {
    /**
     * Holds the host's own AvCallConfig rather than a copy, so changes such as callTime counting
     * up are seen on both sides. AvCallActivity sets it only in connect(), after the other user's
     * profile request returns, so it is null before then.
     */
    public AvCallConfig callConfig;
    public AvCallControlCallback controlCallback;

    public BaseControllerView(@NonNull Context context) {
        super(context);
    }

    public BaseControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallConfig(AvCallConfig callConfig) {
        this.callConfig = callConfig;
    }

    public void setControlCallback(AvCallControlCallback controlCallback) {
        this.controlCallback = controlCallback;
    }

    public void setpresenter(AvCallPresenter presenter) {
    }

    public void onCallEstablished() {
    }

    public void onUserJoin(String account) {
    }

    public void onNewNotification(BaseCustomMsg msg) {
    }

    public void peerVideoOn() {
    }

    public void peerVideoOff() {
    }

    /**
     * Stays false unless a subclass reports its video as open.
     */
    public boolean isOpenVideo() {
        return false;
    }

    public void focusSuccess() {
    }

    public void sendDice(String dice) {
    }

    public void hideInputMethod() {
    }

    public void onActivityResume() {
    }

    public void onActivityStop() {
    }

    public void loadFinish() {
    }

    public void loadClose() {
    }
}
