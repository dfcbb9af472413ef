package com.netease.nim.rabbit.view;

import com.netease.nimlib.sdk.avchat.AVChatManager;

/**
 * The switches of the call in progress: microphone, speaker, camera and its preview.
 */
public class AvController {
    private static final AvController INSTANCE = new AvController();

    private boolean mutedBeforePause;

    public static AvController getInstance() {
        return INSTANCE;
    }

    public void toggleMute() {
        AVChatManager manager = AVChatManager.getInstance();
        manager.muteLocalAudio(!manager.isLocalAudioMuted());
    }

    public void toggleSpeaker() {
        AVChatManager manager = AVChatManager.getInstance();
        manager.setSpeaker(!manager.speakerEnabled());
    }

    public void switchCamera() {
        AVChatManager.getInstance().switchCamera();
    }

    /**
     * A closed camera sends no video and shows no preview.
     */
    public void closeCamera(boolean close) {
        AVChatManager manager = AVChatManager.getInstance();
        manager.muteLocalVideo(close);
        if (close) {
            manager.stopVideoPreview();
        } else {
            manager.startVideoPreview();
        }
    }

    /**
     * Stops sending video while the app is away, keeping the camera's state.
     */
    public void pauseVideo() {
        AVChatManager manager = AVChatManager.getInstance();
        mutedBeforePause = manager.isLocalVideoMuted();
        manager.muteLocalVideo(true);
    }

    public void resumeVideo() {
        AVChatManager.getInstance().muteLocalVideo(mutedBeforePause);
    }
}
