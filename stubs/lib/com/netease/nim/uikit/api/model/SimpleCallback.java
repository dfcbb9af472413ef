/*
 * Stand-in for NetEase NIM UIKit's api.model.SimpleCallback (the kit's library part is not served;
 * it sits on the NIM SDK): the outcome of a UIKit call, with a ResponseCode.
 */
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
