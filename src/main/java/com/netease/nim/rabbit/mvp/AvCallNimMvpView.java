/*
 * Callbacks a presenter uses to drive a call screen: call configuration, starting and accepting a
 * call, the peer's camera turning on or off, call establishment, a user joining, timeout, hang-up,
 * closing sessions and incoming custom messages. Tips can be reported either as a string resource
 * or as plain text.
 */
package com.netease.nim.rabbit.mvp;

import androidx.annotation.StringRes;

import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import mvp.MvpView;

public interface AvCallNimMvpView extends MvpView {
    AvCallConfig getCallConfig();

    void onTipMsg(@StringRes int strRes);

    @Override
    void onTipMsg(String msg);

    void startCallSuccess(AVChatData avChatData);

    void startCallFailed(String msg);

    void acceptSuccess();

    void acceptInviteFailed(String msg);

    void callOutFaceSuccess();

    void agreeCall();

    void setOtherHangUp(boolean hangUp);

    void closeSessions(int type);

    void showTipForNoFace();

    //对方已开启摄像头
    void peerVideoOn();

    // 对方关闭了摄像头
    void peerVideoOff();

    // 通话建立
    void onCallEstablished();

    void onUserJoin(String account);

    void callTimeout();

    void sendTipToMan();


    void onNewNotification(BaseCustomMsg baseCustomMsg);
}
