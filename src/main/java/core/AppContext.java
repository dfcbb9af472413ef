package core;

import android.app.Application;
import android.content.Context;

/**
 * The application's context, for code that has none at hand.
 */
public class AppContext {
    /** Asked each time, so a new Application (a host running the app again) is the one answered. */
    public static Context getContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application is running", e);
        }
    }
}
