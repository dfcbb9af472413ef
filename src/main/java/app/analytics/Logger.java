/*
 * Level-filtered wrapper over android.util.Log. Each method logs only when the static level is at
 * or below its threshold (error 6, warning 5, debug 3). It prefixes the tag, formats the arguments
 * only when any are given, and passes the throwable to a replaceable handler. The static block
 * runs after the field initializer, so level starts at 10 and nothing is logged until setLevel
 * lowers it. AnalyticsEntry sets 3, which lets everything through, or 7, which suppresses all
 * three methods.
 */
package app.analytics;

import android.util.Log;

public class Logger {
    public static int level = 6;
    public static ThrowableHandler handler;
    public static SilentToken silentToken;

    public static final class SilentToken {
        public SilentToken() {
        }

        public SilentToken(byte b) {
            this();
        }
    }

    static {
        Logger.handler = new ThrowableHandler() {
            // Prints only when b is false, and every call in this class passes true, so this
            // default handler prints nothing.
            public final void handle(boolean b, Throwable t) {
                if (t != null && !b) {
                    t.printStackTrace();
                }
            }
        };
        silentToken = new SilentToken((byte) 0);
        resetLevel();
    }

    public static void logError(final String logTag, final Throwable throwable, final String s, final Object... args) {
        final String buildTag = buildTag(logTag);
        if (level <= 6) {
            // With no args the message is used as is, so a literal % in it is not treated as a
            // format specifier.
            Log.e(buildTag,  (args.length > 0) ? String.format(s, args) : s, throwable);
            notifyHandler(true, throwable);
        }
    }

    public static void logErrorNoThrowable(String logTag, String s, Object... args) {
        logError(logTag, null, s, args);
    }

    public static void logDebug(final String logTag, final Throwable throwable, final String s, final Object... array) {
        final String buildTag = buildTag(logTag);
        if (Logger.level <= 3) {
            Log.d(buildTag,  (array.length > 0) ? String.format(s, array) : s, throwable);
            notifyHandler(true, throwable);
        }
    }

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static void resetLevel() {
        setLevel(10);
    }

    public static void logWarning(final String logTag, final Throwable throwable, final String s, final Object... args) {
        final String buildTag = buildTag(logTag);
        if (level <= 5) {
            Log.w(buildTag,  (args.length > 0) ? String.format(s, args) : s, throwable);
            notifyHandler(true, throwable);
        }
    }

    public static void logDebugNoThrowable(String logTag, String s, Object... args) {
        logDebug(logTag, null, s, args);
    }

    public static void notifyHandler(final boolean b, final Throwable throwable) {
        if (Logger.handler != null && throwable != null) {
            Logger.handler.handle(b, throwable);
        }
    }

    public static void logWarningNoThrowable(String logTag, String s, Object... args) {
        logWarning(logTag, null, s, args);
    }

    public static String buildTag(final String s) {
        // A null tag yields WALogger; otherwise the result is, for example, WALogger-ScOgR.
        if (s == null) {
            return "WALogger";
        }
        return "WALogger" + "-" + s;
    }

    public interface ThrowableHandler {
        void handle(boolean b, Throwable t);
    }
}
