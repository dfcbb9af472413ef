package com.netease.nim.demo.avchat;

/**
 * Whether a call is going on, for the screens that must not start or interrupt one.
 */
public class AVChatProfile {
    private static final AVChatProfile INSTANCE = new AVChatProfile();
    private volatile boolean avChatting;

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public boolean isAVChatting() {
        return avChatting;
    }

    public void setAVChatting(boolean chatting) {
        this.avChatting = chatting;
    }
}
