package com.netease.nim.demo.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Opens the app's chat sessions.
 */
public class SessionHelper {

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
