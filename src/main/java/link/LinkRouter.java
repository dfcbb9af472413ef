package link;

import android.app.Activity;
import android.text.TextUtils;

import com.jaltarel.gchat.web.BrowserActivity;

import app.browser.ActivityRouter;

/**
 * Opens a link the server or a page hands over: web pages open in the in-app browser.
 * Returns whether the link was handled.
 */
public class LinkRouter {

    public static boolean openLink(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // A page the browser itself navigates to stays in that browser.
        if ((url.startsWith("http://") || url.startsWith("https://")) && !(activity instanceof BrowserActivity)) {
            ActivityRouter.openBrowserSimple(activity, url, null, true);
            return true;
        }
        return false;
    }
}
