// Stand-in for NetEase NIM AVChat's AVChatCommonEvent (the old RTC engine; not served, can't run on a JVM):
// the event a hang-up notification carries; the app only reacts to its arrival, so it has no members.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCommonEvent {
}
