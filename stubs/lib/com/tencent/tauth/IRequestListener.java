/*
 * Stand-in for the QQ Open SDK's request listener (the SDK is not served).
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IRequestListener {
    void onComplete(JSONObject response);

    void onException(Exception e);
}
