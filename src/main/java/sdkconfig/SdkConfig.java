package sdkconfig;

/**
 * Whether the third-party SDKs may run (set once the user has agreed and logged in).
 */
public class SdkConfig {
    private static volatile boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
