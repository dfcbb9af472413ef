/*
 * Opens the settings screen from the launching activity and needs no data from the link.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import app.browser.ActivityRouter;

public class SimpleLaunchAction extends DeepLinkAction {

    public SimpleLaunchAction(Activity activity) {
        super(activity);
    }

    public static SimpleLaunchAction newInstance(Activity activity, Uri uri) {
        return new SimpleLaunchAction(activity);
    }

    @Override
    public void execute() {
        ActivityRouter.openSettings(activity);
    }
}
