/*
 * Copies fields of a ReportEvent into the static AppInfo and ServiceConfig holders, picks the
 * Logger level from the sandbox flag, then returns whatever EventSender.submit gives for the app
 * and source ids. sendEvent forwards a named event with its properties to EventSender.track.
 */
package app.analytics;

import android.content.Context;

import java.util.Properties;

public class AnalyticsEntry {
    public static boolean initialize(Context context, ReportEvent event) {
        AppInfo.setSdkVersion(event.getToken());
        AppInfo.setSessionId(event.getChannel());
        AppInfo.setPushToken(event.getOpenId());
        ServiceConfig.setAppKey(event.getBaseUrl());
        // Runs before setLevel below, so a disabled warning is filtered by the previous level,
        // which on a first call is 10 and hides it.
        ServiceConfig.setServiceEnabled(event.isDebug());
        ServiceConfig.setReportEnabled(event.isSandbox());
        Logger.setLevel(event.isSandbox() ? 3 : 7);
        return EventSender.submit(context, event.getAppId(), event.getSourceId());
    }

    public static void sendEvent(Context context, String str, String str2, Properties properties) {
        EventSender.track(context, str, str2, properties, false);
    }
}
