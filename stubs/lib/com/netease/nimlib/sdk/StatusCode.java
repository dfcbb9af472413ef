/*
 * Stand-in for NetEase NIM's StatusCode (not served, can't run on a JVM): the IM login state.
 * Nothing in the local stand-in kicks a user out; KICKOUT is the value the app passes around as a
 * logout reason.
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN(1),
    LOGINING(2),
    LOGINED(3),
    KICKOUT(4);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
