package com.netease.nim.uikit.rabbit;

/**
 * State shared by the call screens and the screens opened over them.
 */
public class CallConstant {

    /**
     * While true, a gift panel over a call screen closes itself when it resumes, and a fast-video
     * screen on top is finished rather than reused for a new invite.
     */
    public static boolean destroyFlag = false;
}
