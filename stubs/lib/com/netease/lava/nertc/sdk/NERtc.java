// Stand-in for NetEase NERTC's NERtc (an RTC engine, a device; not served, can't run on a JVM):
// keeps the states the UI sets and reads back (local audio/video on, local streams muted, speaker
// on, front/back camera, the canvas set up for the local user and for each remote uid, the local
// video config) and renders nothing. No media, no network. NERtc.getInstance() and
// NERtcEx.getInstance() are the one engine, as in the SDK.
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

import java.util.HashMap;
import java.util.Map;

public class NERtc {

    private boolean localAudioEnabled = true;
    private boolean localVideoEnabled;
    private boolean localAudioStreamMuted;
    private boolean localVideoStreamMuted;
    private boolean speakerphoneOn;
    private boolean frontCamera = true;
    private NERtcVideoConfig localVideoConfig;
    private NERtcVideoView localCanvas;
    private final Map<Long, NERtcVideoView> remoteCanvases = new HashMap<>();

    NERtc() {
    }

    public static NERtc getInstance() {
        return NERtcEx.getInstance();
    }

    public synchronized void setLocalVideoConfig(NERtcVideoConfig config) {
        localVideoConfig = config;
    }

    public synchronized void enableLocalAudio(boolean enable) {
        localAudioEnabled = enable;
    }

    public synchronized void enableLocalVideo(boolean enable) {
        localVideoEnabled = enable;
    }

    public synchronized void muteLocalAudioStream(boolean mute) {
        localAudioStreamMuted = mute;
    }

    public synchronized void muteLocalVideoStream(boolean mute) {
        localVideoStreamMuted = mute;
    }

    public synchronized void setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
    }

    public synchronized boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    /** Toggles between the front and the back camera. */
    public synchronized void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** A canvas shows one source at a time: setting it up elsewhere takes it from where it was. */
    public synchronized void setupLocalVideoCanvas(NERtcVideoView canvas) {
        unbind(canvas);
        localCanvas = canvas;
    }

    /** A null canvas clears the uid's canvas. */
    public synchronized void setupRemoteVideoCanvas(NERtcVideoView canvas, long uid) {
        unbind(canvas);
        if (canvas == null) {
            remoteCanvases.remove(uid);
        } else {
            remoteCanvases.put(uid, canvas);
        }
    }

    private void unbind(NERtcVideoView canvas) {
        if (canvas == null) {
            return;
        }
        if (localCanvas == canvas) {
            localCanvas = null;
        }
        remoteCanvases.values().remove(canvas);
    }
}
