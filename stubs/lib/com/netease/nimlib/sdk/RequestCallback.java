/*
 * Stand-in for NetEase NIM's RequestCallback (not served, can't run on a JVM): the outcome of an
 * asynchronous call.
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
