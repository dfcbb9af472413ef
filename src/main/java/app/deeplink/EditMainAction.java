/*
 * Deep-link action with no parameters that opens the main edit screen through ActivityRouter,
 * starting it from the stored activity.
 */
package app.deeplink;

import android.app.Activity;

import app.browser.ActivityRouter;

public class EditMainAction extends DeepLinkAction
{
    public EditMainAction(Activity activity)
    {
        super(activity);
    }

    public static EditMainAction create(Activity activity)
    {
        return new EditMainAction(activity);
    }

    @Override
    public void execute()
    {
        ActivityRouter.openEditMain(activity);
    }
}
