/*
 * Stand-in for the QQ Open SDK's UI listener (the SDK is not served).
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
