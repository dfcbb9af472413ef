/*
 * Stand-in for NetEase NIM's Observer (the IM SDK is not served and needs NetEase's servers): an
 * event listener that the local IM stand-in calls on the main thread.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
