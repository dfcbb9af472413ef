package com.netease.nim.uikit.common.util.log;

import android.util.Log;

/**
 * Log of the club room's messages.
 */
public class ClubLogUtil {
    private static final String TAG = "ClubLog";

    public static void msg(String content) {
        Log.i(TAG, String.valueOf(content));
    }
}
