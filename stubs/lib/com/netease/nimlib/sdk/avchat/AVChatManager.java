// Stand-in for NetEase NIM AVChat's AVChatManager (the old 1:1 RTC engine, a device; not served,
// can't run on a JVM): keeps the states the UI reads back (local audio/video muted, microphone
// mute, speaker on, preview on, which renderer shows which account) and renders nothing.
// No media, no network.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVChatManager {

    private static final AVChatManager INSTANCE = new AVChatManager();

    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean microphoneMute;
    private boolean speaker;
    private boolean previewOn;
    private AVChatSurfaceViewRenderer localRender;
    private final Map<String, AVChatSurfaceViewRenderer> remoteRenders = new HashMap<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();

    private AVChatManager() {
    }

    private boolean frontCamera = true;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /** A renderer shows one source at a time: binding it elsewhere unbinds it here. A null render clears the local one. */
    public synchronized void setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        unbind(render);
        localRender = render;
    }

    /** A null render clears the account's renderer. */
    public synchronized void setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        unbind(render);
        if (render == null) {
            remoteRenders.remove(account);
        } else {
            remoteRenders.put(account, render);
        }
    }

    private void unbind(AVChatSurfaceViewRenderer render) {
        if (render == null) {
            return;
        }
        if (localRender == render) {
            localRender = null;
        }
        remoteRenders.values().remove(render);
    }

    public synchronized boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public synchronized void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public synchronized boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public synchronized void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public synchronized boolean speakerEnabled() {
        return speaker;
    }

    public synchronized void setSpeaker(boolean on) {
        speaker = on;
    }

    public synchronized boolean isMicrophoneMute() {
        return microphoneMute;
    }

    public synchronized void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public synchronized void startVideoPreview() {
        previewOn = true;
    }

    public synchronized void stopVideoPreview() {
        previewOn = false;
    }

    /** Turns to the other camera; returns whether the front one is now in use. */
    public synchronized boolean switchCamera() {
        frontCamera = !frontCamera;
        return frontCamera;
    }

    /**
     * Hang-up notifications come from the peer through the server; with no server, the registered
     * observers are kept but nothing sends them one.
     */
    public synchronized void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        hangUpObservers.remove(observer);
        if (register) {
            hangUpObservers.add(observer);
        }
    }

    /**
     * Hangs up the call chatId. There is no session to end (no server, no media), so the device
     * states stay as the UI set them, and the callback succeeds.
     */
    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
