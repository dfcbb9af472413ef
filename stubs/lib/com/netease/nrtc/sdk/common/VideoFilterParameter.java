// Stand-in for NetEase NRTC's VideoFilterParameter (the old RTC engine's filter settings; not
// served, can't run on a JVM): handed to AVChatStateObserver.onLiveEnhancementModeChanged, which
// the app leaves empty, so it has no members.
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
