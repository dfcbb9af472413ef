/*
 * Stand-in for JiGuang JVerification (one-tap phone-number login service, not rebuilt): one-tap
 * login is never available, so the app falls back to the phone login screen.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    public static void init(Context context) {
    }

    public static void setCollectControl(Context context, JVerifyCollectControl control) {
    }

    public static void setSecureControl(Context context, boolean enable) {
    }

    /** One-tap login is not available here. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    /** Answers at once with code 6001 (no login token). */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(6001, "one-tap login not available", null);
        }
    }
}
