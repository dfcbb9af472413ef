package crash;

/**
 * Settings of crash.UCrashDumper.
 */
public class CrashConfig {
    /** Whether the previous uncaught-exception handler still runs after the callback. */
    public boolean chainDefaultHandler = true;

    public static class Builder {
        private final CrashConfig config = new CrashConfig();

        public CrashConfig build() {
            return config;
        }
    }
}
