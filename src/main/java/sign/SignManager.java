package sign;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the login screen that is currently shown (weakly, so a closed screen is not held).
 */
public class SignManager {
    private static final SignManager INSTANCE = new SignManager();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static SignManager getInstance() {
        return INSTANCE;
    }

    /** Records the screen; a finishing screen is dropped. */
    public void attach(Activity activity) {
        current = new WeakReference<>(activity == null || activity.isFinishing() ? null : activity);
    }
}
