/*
 * Stand-in for NetEase NIM UIKit's common.util.log.sdk.wrapper.AbsNimLog (not served): the kit's
 * log, written to Android's log.
 */
package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

public abstract class AbsNimLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
