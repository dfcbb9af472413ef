// Stand-in for NetEase NIM AVChat's AVChatStateObserver (the old RTC engine's session callbacks;
// not served, can't run on a JVM): declares exactly the callbacks the app's implementor
// (AudioRoomPresenter) overrides. The stand-in engine has no session, so it calls none of them.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.util.Map;
import java.util.Set;

/**
 * Declares the session callbacks that an engine hands to its implementor: channel join and leave,
 * users joining and leaving, network, device and audio changes, first frames, stats, recording and
 * errors. The frame filters return a boolean. Several names come as overloads with different
 * parameters, so a concrete implementor must define every one.
 */
public interface AVChatStateObserver {
    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    void onLeaveChannel();

    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    void onUserLeave(String account, int event, int reason);

    void onProtocolIncompatible(int status);

    void onDisconnectServer(int code);

    void onNetworkStatusChange(int status);

    void onCallEstablished();

    void onCallStateChange(int state);

    void onDeviceEvent(int code, String desc);

    void onFirstVideoFrameAvailable(String account);

    void onFirstVideoFrameAvailable(Set<String> accounts);

    void onFirstVideoFrameRendered(String account);

    void onFirstVideoFrameRendered(Set<String> accounts);

    void onFirstAudioFrameAvailable(String account);

    void onVideoFrameResolutionChanged(String account, int width, int height, int rotate);

    void onVideoFpsReported(String account, int fps);

    void onVideoOutFpsReported(int fps);

    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);

    boolean onVideoFrameFilter(VideoFrame frame, boolean maybeDualInput);

    boolean onAudioFrameFilter(AVChatAudioFrame frame);

    void onAudioDeviceChanged(int device);

    void onAudioMixingEvent(int event);

    void onAudioEffectTimestampUpdate(int id, long timestampMs);

    void onVideoEffectTimestampUpdate(int id, long timestampMs);

    void onLowStorageSpaceWarning(long availableSize);

    void onLowStorageSpaceWarning(int availableSize);

    void onSessionStats(AVChatSessionStats stats);

    void onSessionStats(String account, int a, int b);

    void onCallStats(Map<String, AVChatNetworkStats> stats);

    void onLiveEvent(int event);

    void onLiveEvent(String event);

    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);

    void onReportSpeaker(String[] accounts, int mixedEnergy);

    void onVideoFilterStatus(int status);

    void onConnectionTypeChanged(int netType);

    void onNetworkQuality(String account, int quality);

    void onNetworkQuality(String[] accounts, int quality, String stats);

    void onTakeSnapshotResult(String account, boolean success, String file);

    void onRecordEvent(int event, int code);

    void onLiveEnhancementModeChanged(VideoFilterParameter parameter);

    void onUserNotify(String account, int event);

    void onAVRecordingCompletion(String account, String filePath);

    void onAudioRecordingCompletion(String filePath);

    void onApiError(int code, String api, int error);

    void onApiMisuse(int code, String api, int error);

    void onEffectEvent(int id, int event);

    void onEffectError(int id, String msg, int code);

    void onFilePlayEvent(String file, int event, int code);
}
