/*
 * Stand-in for JiGuang JCore's privacy switches (the JCore service is not rebuilt).
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void enableAutoWakeup(Context context, boolean enable) {
    }

    public static void setAuth(Context context, boolean auth) {
    }
}
