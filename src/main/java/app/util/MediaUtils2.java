package app.util;

import java.io.File;

/**
 * Sizes of media files.
 */
public class MediaUtils2 {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** The size of a file (or of all files under a folder) in the given unit (1 B, 2 KB, 3 MB, 4 GB). */
    public static double getFileSize(String path, int sizeType) {
        long bytes = path == null ? 0 : sizeOf(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024.0;
            case SIZETYPE_MB:
                return bytes / 1048576.0;
            case SIZETYPE_GB:
                return bytes / 1073741824.0;
            default:
                return bytes;
        }
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
