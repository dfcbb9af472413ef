// Stand-in for NetEase NERTC lite's CameraSession (the RTC engine's camera capture session, a
// device; not served, can't run on a JVM): only the orientation fix-up settings that the tree's
// CameraRotationUtils fills and logs. Fixed angles default to -1 (none), extras to 0.
package com.netease.yunxin.lite.video.device.cameracapture.core;

public interface CameraSession {

    class OrientationCompatConfig {
        public int frontFixed = -1;
        public int backFixed = -1;
        public int frontExtra;
        public int backExtra;

        @Override
        public String toString() {
            return "OrientationCompatConfig{frontFixed=" + frontFixed + ", backFixed=" + backFixed
                    + ", frontExtra=" + frontExtra + ", backExtra=" + backExtra + "}";
        }
    }
}
