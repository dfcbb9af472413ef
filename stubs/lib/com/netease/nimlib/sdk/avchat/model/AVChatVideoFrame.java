// Stand-in for NetEase NIM AVChat's AVChatVideoFrame (the old RTC engine; not served, can't run on a JVM):
// a video frame handed to onVideoFrameFilter; the app never reads it, so it has no members.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
}
