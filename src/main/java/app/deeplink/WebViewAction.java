/*
 * Deep-link action that reads url and title from the link and opens them through
 * ActivityRouter.openBrowserSimple, with its boolean flag set to true.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import app.browser.ActivityRouter;

public class WebViewAction extends DeepLinkAction
{
    public String url;
    public String title;

    public WebViewAction(Activity activity, String url, String title)
    {
        super(activity);
        this.url = url;
        this.title = title;
    }

    public static WebViewAction create(Activity activity, Uri uri)
    {
        // Either value is null when its query parameter is missing.
        return new WebViewAction(activity, uri.getQueryParameter("url"), uri.getQueryParameter("title"));
    }

    @Override
    public void execute()
    {
        ActivityRouter.openBrowserSimple(activity, url, title, true);
    }
}
