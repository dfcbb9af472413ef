// Stand-in for NetEase NERTC lite's ContextUtils (the RTC engine's holder of the app context; not
// served, can't run on a JVM): keeps the application context it was given.
package com.netease.yunxin.lite.util;

import android.content.Context;

public class ContextUtils {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    /** Keeps the application context, so an Activity passed in is not held. */
    public static void setContext(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        ContextUtils.context = app != null ? app : context;
    }
}
