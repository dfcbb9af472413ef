/*
 * Deep-link action with no parameters whose execute opens the club list screen through
 * ActivityRouter.
 */
package app.deeplink;

import android.app.Activity;

import app.browser.ActivityRouter;

public class OpenPageAction extends DeepLinkAction
{
    public OpenPageAction(Activity activity)
    {
        super(activity);
    }

    public static OpenPageAction create(Activity activity)
    {
        return new OpenPageAction(activity);
    }

    @Override
    public void execute()
    {
        ActivityRouter.openClubList(activity);
    }
}
