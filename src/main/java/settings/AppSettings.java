package settings;

import app.config.UserDataStore;

/**
 * App-wide display settings.
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /**
     * The alternative layouts are used in limited mode.
     */
    public boolean useAltLayout() {
        return UserDataStore.getInstance().isLimited();
    }
}
