/*
 * Base for the deep-link actions: it holds the activity an action runs from and declares execute
 * as the single entry point.
 */
package app.deeplink;

import android.app.Activity;

public abstract class DeepLinkAction
{
    public Activity activity;

    public DeepLinkAction(Activity activity)
    {
        this.activity = activity;
    }

    public abstract void execute();
}
