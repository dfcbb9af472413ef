package util;

import android.content.Context;

import java.io.File;

import core.AppContext;

/**
 * The app's own storage folder and files under it.
 */
public class StorageUtils {

    /** The app's storage folder, ending with a separator. */
    public static String getAppDir() {
        Context context = AppContext.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** A file path under the app folder; the sub folder is created. */
    public static String getFilePath(String subDir, String fileName) {
        File dir = new File(getAppDir() + subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
