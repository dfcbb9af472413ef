/*
 * Installs, once per process, a default uncaught-exception handler that calls the given
 * CrashCallback first, then whichever default handler was set before init if the config allows it.
 */
package crash;

import callback.CrashCallback;

/**
 * Hands uncaught exceptions to a CrashCallback, then to the handler that was installed before.
 */
public class UCrashDumper {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static synchronized void init(final CrashCallback callback, final CrashConfig config) {
        // A second init keeps the first callback and config; the ones passed later are dropped.
        if (initialized) {
            return;
        }
        initialized = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                callback.onCrash(thread, throwable);
                // chainDefaultHandler is read at crash time, so a change to the config after init
                // still counts.
                if (config.chainDefaultHandler && previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
