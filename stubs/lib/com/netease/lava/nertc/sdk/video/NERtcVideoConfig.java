// Stand-in for NetEase NERTC's NERtcVideoConfig (an RTC engine's local video settings; not
// served, can't run on a JVM): the profile the app sets and reads back, on top of the frame rate.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig extends NERtcEncodeConfig {
    public int videoProfile;
}
