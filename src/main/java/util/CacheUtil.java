package util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept for the signed-in user while the app runs; a fresh load of the user drops them.
 */
public class CacheUtil {
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    public static void clear() {
        CACHE.clear();
    }
}
