/*
 * Stand-in for Heytap (OPPO) push's result callback.
 */
package com.heytap.msp.push.callback;

/**
 * Six callbacks, each taking an int code first.
 */
public interface ICallBackResultService {
    void onRegister(int code, String registerId, String packageName, String miniPackageName);

    void onUnRegister(int code, String packageName, String miniPackageName);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String message, String packageName, String miniPackageName);

    void onSetPushTime(int code, String result);
}
