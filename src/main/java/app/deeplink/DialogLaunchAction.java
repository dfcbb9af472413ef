/*
 * Opens the feedback screen from the launching activity; the action needs no data from the link.
 */
package app.deeplink;

import android.app.Activity;

import app.browser.ActivityRouter;

public class DialogLaunchAction extends DeepLinkAction {

    public DialogLaunchAction(Activity activity) {
        super(activity);
    }

    public static DialogLaunchAction newInstance(Activity activity) {
        return new DialogLaunchAction(activity);
    }

    @Override
    public void execute() {
        ActivityRouter.openFeedback(activity);
    }
}
