/*
 * Declares the callbacks an audio/video call screen takes, built on NetEase NIM AVChat types:
 * network and connection state, peers joining or leaving, errors, peer video on and off, custom
 * notifications, call data and snapshot results.
 */
package app.social.view;

import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import mvp.MvpView;

/**
 * 音视频聊天接口
 */

public interface CallView extends MvpView {
    void onNetworkChanged(int mobileRtt);
    void onCallConnecting();
    void onCallEstablished();
    void onDisconnectServer(int code);
    void onUserJoined(String account);
    void onUserLeave(String account, int event);
    void onCallError(int error);
    void onCallReady();
    void peerVideoOff();
    void peerVideoOn();
    void onCallStatus(int available);
    void onNewNotification(BaseCustomMsg msg);
    void onCallData(AVChatData data);
    /**
     * The only member here that returns a value, so the implementer answers for each frame it is
     * handed.
     */
    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);
    void onTakeSnapshotResult(String id, boolean success, String file);
}
