// Stand-in for NetEase NERTC's com.netease.lava.webrtc.Logging (the RTC engine's native-backed
// log; not served, can't run on a JVM): writes to android.util.Log.
package com.netease.lava.webrtc;

import android.util.Log;

public class Logging {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
