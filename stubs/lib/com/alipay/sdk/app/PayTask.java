/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served; the real one hands the
 * order to the Alipay app). It pays nothing: every order answers resultStatus "6001" (not paid,
 * cancelled) unless a test's own call sets another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next orders answer. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** Blocks like the real call; answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "not paid");
        return result;
    }
}
