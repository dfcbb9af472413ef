package util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app the way its launcher icon does.
 */
public class ActivityLauncher {

    public static void launch(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
