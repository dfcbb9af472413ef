package app.manager;

/**
 * Facts about this build that the app reports to its server.
 */
public class SignUtil {
    /**
     * The store channel this build is published through; "huawei" builds run in limited mode.
     */
    private static final String CHANNEL = "official";

    public static String getChannel() {
        return CHANNEL;
    }
}
