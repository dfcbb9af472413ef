/*
 * Keeps one shared WeOkHttp client for analytics reports. getInstance creates it on the first
 * call, and the constructor sets its timeouts, logging and base URL once.
 */
package app.analytics;

import com.webank.mbank.wehttp2.WeLog;
import com.webank.mbank.wehttp2.WeOkHttp;

public class ReportClient {
    public static ReportClient instance;
    public WeOkHttp http;


    public ReportClient() {
        super();
        http = new WeOkHttp();
        // All three timeouts are 14. Full bodies are logged through Logger only when
        // ServiceConfig.getReportEnabled() is true; otherwise logging is off.
        http.config()
                .timeout(14L, 14L, 14L)
                .log(ServiceConfig.getReportEnabled() ? WeLog.Level.BODY : WeLog.Level.NONE, new WeLog.Logger() {
                    @Override
                    public final void log(String message) {
                        Logger.logDebugNoThrowable("ReportWBAEvents", message);
                    }
                })
                .baseUrl(ServiceConfig.getAppKey());
    }

    public static ReportClient getInstance() {
        if (instance == null) {
            synchronized (ReportClient.class) {
                // This second check, inside the lock, stops two threads that both saw null from
                // each building a client.
                if (instance == null) {
                    instance = new ReportClient();
                }
            }
        }
        return instance;
    }
}
