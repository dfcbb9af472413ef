// Stand-in for NetEase NIM AVChat's AVChatCallback (the old RTC engine's result callback; not
// served, can't run on a JVM): the three outcomes the app's callbacks implement.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
