// Stand-in for NetEase NERTC's NERtcEncodeConfig (an RTC engine's encoder settings; not served,
// can't run on a JVM): the frame rate field and the one frame rate the app names.
package com.netease.lava.nertc.sdk.video;

public class NERtcEncodeConfig {

    public enum NERtcVideoFrameRate {
        FRAME_RATE_FPS_15
    }

    public NERtcVideoFrameRate frameRate;
}
