// Stand-in for NetEase NIM AVChat's AVChatSessionStats (the old RTC engine; not served, can't run on a JVM):
// session stats handed to onSessionStats; the app never reads them, so it has no members.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
}
