package com.netease.nim.demo.avchat.constant;

/**
 * The stages of a call, each for a video or a voice call.
 */
public enum CallStateEnum {
    OUTGOING_VIDEO_CALLING(true),
    INCOMING_VIDEO_CALLING(true),
    VIDEO(true),
    OUTGOING_AUDIO_CALLING(false),
    INCOMING_AUDIO_CALLING(false),
    AUDIO(false);

    private final boolean video;

    CallStateEnum(boolean video) {
        this.video = video;
    }

    public static boolean isVideoMode(CallStateEnum state) {
        return state != null && state.video;
    }
}
