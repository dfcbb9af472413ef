/*
 * Stand-in for Tencent Bugly's crash report SDK (a crash-report service, not rebuilt): it keeps
 * nothing and uploads nothing; a reported exception goes to the log.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void setUserSceneTag(Context context, int tagId) {
    }

    public static void postCatchedException(Throwable thr) {
        Log.w(TAG, "caught exception", thr);
    }

    public static void setUserId(String userId) {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
        }

        public void setAppChannel(String channel) {
        }
    }
}
