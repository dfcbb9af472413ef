/*
 * Wraps JVerification's one-tap login. init starts the SDK with the application context. login
 * asks for a token on a still-live activity and turns the SDK's result code into a success or a
 * cancel call on the caller's callback.
 */
package com.jverifylib;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;

/**
 * One-tap phone-number login through JVerification.
 */
public class JVerifyUtil {
    /** JVerification's success code. */
    public static final int CODE_LOGIN_SUCCESS = 6000;

    public interface JVerifyCallBack {
        void jVerifySuccess(String jVerifyToken);

        void jVerifyCancel();

        void goPhoneLogin();
    }

    public static void init(Context context) {
        JVerificationInterface.init(context.getApplicationContext());
    }

    /**
     * Asks for a login token; success hands it on, any other answer cancels.
     */
    public static void login(final WeakReference<? extends Activity> activityRef, final JVerifyCallBack callBack) {
        Activity activity = activityRef.get();
        // A collected or finishing activity gets no login screen and no callback at all.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        JVerificationInterface.loginAuth(activity, true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // Only 6000 passes the content on as the token; every other code, failures
                // included, goes to jVerifyCancel.
                if (code == CODE_LOGIN_SUCCESS) {
                    callBack.jVerifySuccess(content);
                } else {
                    callBack.jVerifyCancel();
                }
            }
        });
    }
}
