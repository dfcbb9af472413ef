/*
 * Deep-link action that takes the url query parameter and asks ActivityRouter to open it in a
 * browser. A missing parameter is passed on as null.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import app.browser.ActivityRouter;

public class WebUrlAction extends DeepLinkAction
{
    public String url;

    public WebUrlAction(Activity activity, String url)
    {
        super(activity);
        this.url = url;
    }

    public static WebUrlAction create(Activity activity, Uri uri)
    {
        return new WebUrlAction(activity, uri.getQueryParameter("url"));
    }

    @Override
    public void execute()
    {
        ActivityRouter.openUrlInBrowser(activity, url);
    }
}
