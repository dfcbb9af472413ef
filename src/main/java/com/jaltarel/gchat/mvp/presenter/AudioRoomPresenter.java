/*
 * Passes NIM chat messages and custom notifications on to a MessageView, and implements the audio
 * and video chat state observer without any behaviour of its own. Each observer field reaches the
 * view through the static accessors. Every state callback has an empty body, and the three frame
 * filters return false without touching the frame.
 */
package com.jaltarel.gchat.mvp.presenter;

import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.netease.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import app.social.view.MessageView;

import mvp.MvpView;
import mvp.MvpPresenter;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class AudioRoomPresenter extends MvpPresenter<MessageView> implements AVChatStateObserver {


    public AudioRoomPresenter(MessageView messageView) {
        super(messageView);
    }

    /**
     * Both static accessors return the same mView; the anonymous observers below use them to reach
     * the presenter's view.
     */
    public static MvpView getMessageView(AudioRoomPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView getNotificationView(AudioRoomPresenter presenter) {
        return presenter.mView;
    }

    /**
     * Forwards each batch of incoming messages unchanged to showMessages.
     */
    public final Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
       @Override
       public void onEvent(List<IMMessage> messages) {
          ((MessageView)AudioRoomPresenter.getMessageView(AudioRoomPresenter.this)).showMessages(messages);
       }
    };

    /**
     * Parses the text content of a custom notification and forwards the parsed message. A null
     * notification, empty content, or content for which the parser returns null is dropped.
     */
    public final Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
       @Override
       @RequiresApi(
          api = 17
       )
       public void onEvent(CustomNotification notification) {
          if(notification != null) {
             String content = notification.getContent();
             if(!TextUtils.isEmpty(content)) {
                BaseCustomMsg msg = CustomMsgParser.parseMsg(content);
                if(msg != null) {
                   ((MessageView)AudioRoomPresenter.getNotificationView(AudioRoomPresenter.this)).onCustomMessage(msg);
                }
             }

          }
       }
    };


    /**
     * 视频相关
     */
    @Override
    public void onJoinedChannel(int code, String audio, String video, int uid) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserJoined(String account) {

    }

    @Override
    public void onUserLeave(String account, int event) {

    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onDisconnectServer(int event) {

    }

    @Override
    public void onNetworkStatusChange(int status) {

    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onFirstVideoFrameRendered(String user) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String user, int width, int height, int rotate) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    /**
     * Returns false without reading or changing the frame; the other video overload and the audio
     * filter do the same.
     */
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean rotate) {
        return false;
    }

    @Override
    public boolean onVideoFrameFilter(VideoFrame videoFrame, boolean maybeDualInput) {
        return false;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioMixingEvent(int i) {

    }

    @Override
    public void onAudioEffectTimestampUpdate(int i, long l) {

    }

    @Override
    public void onVideoEffectTimestampUpdate(int i, long l) {

    }

    @Override
    public void onLowStorageSpaceWarning(long l) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {

    }

    @Override
    public void onLiveEvent(int i) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    @Override
    public void onFirstAudioFrameAvailable(String s) {

    }

    @Override
    public void onAudioDeviceChanged(int i) {

    }

    @Override
    public void onVideoFilterStatus(int i) {

    }

    @Override
    public void onConnectionTypeChanged(int i) {

    }

    @Override
    public void onNetworkQuality(String s, int i) {

    }

    @Override
    public void onUserLeave(String s, int i, int i1) {

    }

    @Override
    public void onTakeSnapshotResult(String s, boolean b, String s1) {

    }

    @Override
    public void onRecordEvent(int i, int i1) {

    }

    @Override
    public void onLiveEnhancementModeChanged(VideoFilterParameter videoFilterParameter) {

    }

    @Override
    public void onUserNotify(String s, int i) {

    }

    @Override
    public void onAVRecordingCompletion(String s, String s1) {

    }

    @Override
    public void onAudioRecordingCompletion(String s) {

    }

    /**
     * The int overload of the long-argument low-storage warning above; it is empty too.
     */
    @Override
    public void onLowStorageSpaceWarning(int i) {

    }

    @Override
    public void onFirstVideoFrameRendered(Set<String> set) {

    }

    @Override
    public void onFirstVideoFrameAvailable(Set<String> set) {

    }

    @Override
    public void onApiError(int i, String s, int i1) {

    }

    @Override
    public void onApiMisuse(int i, String s, int i1) {

    }

    @Override
    public void onCallStateChange(int i) {

    }

    @Override
    public void onCallStats(Map<String, AVChatNetworkStats> map) {

    }

    @Override
    public void onEffectEvent(int i, int i1) {

    }

    @Override
    public void onEffectError(int i, String s, int i1) {

    }

    @Override
    public void onFilePlayEvent(String s, int i, int i1) {

    }

    @Override
    public void onLiveEvent(String s) {

    }

    /**
     * Array form of onNetworkQuality; like the other array and Set overloads, it ignores its
     * arguments.
     */
    @Override
    public void onNetworkQuality(String[] strings, int i, String s) {

    }

    @Override
    public void onReportSpeaker(String[] strings, int i) {

    }

    @Override
    public void onSessionStats(String s, int i, int i1) {

    }

    /**
     * Last of the state callbacks; none of them calls the view.
     */
    @Override
    public void onVideoOutFpsReported(int i) {

    }

}
