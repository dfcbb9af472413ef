package core;

import android.app.Application;
import android.content.Context;

/**
 * The application's context, for code that has none at hand.
 */
public class AppContext {
    private static Context context;

    public static Context getContext() {
        if (context == null) {
            try {
                context = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application is running", e);
            }
        }
        return context;
    }
}
