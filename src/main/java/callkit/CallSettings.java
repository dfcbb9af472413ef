package callkit;

/**
 * Whether the call services may start on their own; set once the user has agreed to the terms.
 */
public class CallSettings {
    private static volatile boolean autoInit;

    public static void setAutoInit(boolean enable) {
        autoInit = enable;
    }
}
