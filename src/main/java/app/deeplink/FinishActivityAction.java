/*
 * Deep-link action that closes the activity it was created with.
 */
package app.deeplink;

import android.app.Activity;

public class FinishActivityAction extends DeepLinkAction
{
    public FinishActivityAction(Activity activity)
    {
        super(activity);
    }

    public static FinishActivityAction create(Activity activity)
    {
        return new FinishActivityAction(activity);
    }

    @Override
    public void execute()
    {
        // Does nothing when there is no activity or it is already finishing, so repeated links
        // cannot finish it twice.
        if (activity == null || activity.isFinishing())
            return;

        activity.finish();
    }
}
