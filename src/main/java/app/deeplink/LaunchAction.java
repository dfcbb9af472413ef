/*
 * Deep-link action with no parameters that passes its activity to ActivityLauncher.launch.
 */
package app.deeplink;

import android.app.Activity;

import util.ActivityLauncher;

public class LaunchAction extends DeepLinkAction
{
    public LaunchAction(Activity activity)
    {
        super(activity);
    }

    public static LaunchAction create(Activity activity)
    {
        return new LaunchAction(activity);
    }

    @Override
    public void execute()
    {
        ActivityLauncher.launch(activity);
    }
}
