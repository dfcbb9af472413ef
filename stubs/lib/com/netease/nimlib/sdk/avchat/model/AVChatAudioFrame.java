// Stand-in for NetEase NIM AVChat's AVChatAudioFrame (the old RTC engine; not served, can't run on a JVM):
// an audio frame handed to AVChatStateObserver.onAudioFrameFilter; the app never reads it, so it has no members.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
