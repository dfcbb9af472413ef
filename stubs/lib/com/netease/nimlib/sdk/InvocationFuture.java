/*
 * Stand-in for NetEase NIM's InvocationFuture (not served, can't run on a JVM): the pending result
 * of a service call, handed to the callback on the main thread.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
