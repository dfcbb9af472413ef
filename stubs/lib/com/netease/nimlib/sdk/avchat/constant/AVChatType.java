// Stand-in for NetEase NIM AVChat's AVChatType (the old RTC engine's call type; not served, can't
// run on a JVM): the constants the app names, with the SDK's values (UNKNOWN -1, VIDEO 2).
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    UNKNOWN(-1),
    VIDEO(2);

    private final int value;

    AVChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
