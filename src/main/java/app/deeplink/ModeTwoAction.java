/*
 * Deep-link action that opens the image-post screen through ActivityRouter.openPostImgDynamic,
 * always with the mode value 2.
 */
package app.deeplink;

import android.app.Activity;

import app.browser.ActivityRouter;

public class ModeTwoAction extends DeepLinkAction
{
    public ModeTwoAction(Activity activity)
    {
        super(activity);
    }

    public static ModeTwoAction create(Activity activity)
    {
        return new ModeTwoAction(activity);
    }

    @Override
    public void execute()
    {
        ActivityRouter.openPostImgDynamic(activity, 2);
    }
}
