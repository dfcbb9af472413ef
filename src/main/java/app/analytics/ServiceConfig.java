/*
 * Static switches and a key used across the SDK. AnalyticsEntry.initialize sets appKey from the
 * event base URL, serviceEnabled from its debug flag and reportEnabled from its sandbox flag.
 */
package app.analytics;

public class ServiceConfig {

    public static String appKey;
    public static boolean serviceEnabled;
    public static boolean reportEnabled;

    public static final String LOG_TAG = "F52qAk";

    public static void setServiceEnabled(boolean enabled) {
        // Disabling logs a warning, which appears only if the Logger level is 5 or lower at that
        // moment.
        serviceEnabled = enabled;
        if (!enabled) {
            Logger.logWarningNoThrowable(LOG_TAG, "!!!!!!WBAnalyticsService has been disabled!!!!!!", new Object[0]);
        }
    }

    public static void setAppKey(String appKey) {
        ServiceConfig.appKey = appKey;
    }

    public static boolean getReportEnabled() {
        return reportEnabled;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean getServiceEnabled() {
        return serviceEnabled;
    }

    public static void setReportEnabled(boolean reportEnabled) {
        ServiceConfig.reportEnabled = reportEnabled;
    }
}
