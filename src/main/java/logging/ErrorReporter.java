package logging;

import android.util.Log;

/**
 * The app's log for network and error diagnostics.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    public static void recordUrl(String url) {
        Log.d(TAG, "request " + url);
    }

    /**
     * Starts a Logger that writes under the given tag.
     */
    public static Logger.Builder forTag(String tag) {
        return new Logger.Builder(tag);
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
