package utils;

import android.content.Context;

/**
 * Paths of the app's own files.
 */
public class FileUtils {

    /** The app's cache directory, the root of the IM SDK's files (its logs are under nim/log). */
    public static String getCacheRoot(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
