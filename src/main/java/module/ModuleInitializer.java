package module;

import android.app.Application;

import app.util.PicassoUtils;

/**
 * Starts the app modules that wait for the privacy agreement.
 */
public class ModuleInitializer {

    public static void init(Application application) {
        // Picasso's singleton must be set before its first use.
        PicassoUtils.init(application, 0);
    }
}
