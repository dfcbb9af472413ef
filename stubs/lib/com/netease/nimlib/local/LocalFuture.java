/*
 * Part of the stand-in for NetEase NIM (not served, can't run on a JVM): the future the local
 * services return. Its outcome is known when it is made; the callback gets it on the main thread's
 * Looper unless the future was aborted first.
 */
package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class LocalFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int failCode;
    private volatile boolean aborted;

    private LocalFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    public static <T> LocalFuture<T> success(T result) {
        return new LocalFuture<>(result, 0);
    }

    public static <T> LocalFuture<T> failed(int code) {
        return new LocalFuture<>(null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (failCode == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(failCode);
                }
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }

    /** Runs the task on the main thread's Looper, after what is queued there. */
    public static void onMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
