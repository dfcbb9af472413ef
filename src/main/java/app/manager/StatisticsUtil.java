package app.manager;

import android.content.Context;
import android.util.Log;

/**
 * Records usage events (event id, as the screens name them) to the log.
 */
public class StatisticsUtil {
    /** Intent extra naming the screen a flow started from. */
    public static final String SOURCE = "source";
    private static final String TAG = "StatisticsUtil";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void trackPage(String page) {
        Log.i(TAG, "page " + page);
    }
}
