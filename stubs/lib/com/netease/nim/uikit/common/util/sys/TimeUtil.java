/*
 * Stand-in for NetEase NIM UIKit's common.util.sys.TimeUtil (not served): a duration in seconds as
 * "mm:ss", or "hh:mm:ss" from one hour on.
 */
package com.netease.nim.uikit.common.util.sys;

import java.util.Locale;

public class TimeUtil {
    public static String secToTime(int seconds) {
        int s = Math.max(0, seconds);
        int h = s / 3600;
        int m = s / 60 % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", m, s % 60);
    }
}
