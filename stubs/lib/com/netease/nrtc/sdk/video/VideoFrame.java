// Stand-in for NetEase NRTC's VideoFrame (the old RTC engine's raw video frame; not served, can't
// run on a JVM): handed to AVChatStateObserver.onVideoFrameFilter, which never reads it, so it has
// no members.
package com.netease.nrtc.sdk.video;

public class VideoFrame {
}
