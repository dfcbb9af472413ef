// Stand-in for NetEase NERTC's com.netease.lava.webrtc.VideoFrame (the RTC engine's video frame;
// not served, can't run on a JVM): only the texture buffer type the app returns, with its size.
package com.netease.lava.webrtc;

public class VideoFrame {

    public interface TextureBuffer {
        int getWidth();

        int getHeight();
    }
}
