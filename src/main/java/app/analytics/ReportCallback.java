/*
 * Receives the outcome of an analytics report request and only writes each lifecycle stage to the
 * debug log under the "ReportWBAEvents" tag. Nothing is retried or handed back to the sender.
 */
package app.analytics;

import com.webank.mbank.wehttp2.WeReq;

import java.io.IOException;

public final class ReportCallback implements WeReq.Callback<Object> {

    public final ReportClient reportClient;

    public ReportCallback(ReportClient reportClient) {
        this.reportClient = reportClient;
    }

    @Override
    public final void onSuccess(WeReq req, Object retData) {
        Logger.logDebugNoThrowable("ReportWBAEvents", "onSuccess");
    }

    @Override
    public final void onFailed(WeReq req, WeReq.ErrType type, int retCode, String retMsg, IOException exception) {
        // Failure details are joined as "type,code,message"; the IOException itself is not logged.
        Logger.logDebugNoThrowable("ReportWBAEvents", "" + type + "," + retCode + "," + retMsg);
    }

    @Override
    public final void onStart(WeReq req) {
        Logger.logDebugNoThrowable("ReportWBAEvents", "onStart");
    }

    @Override
    public final void onFinish() {
        Logger.logDebugNoThrowable("ReportWBAEvents", "onFinish");
    }
}
