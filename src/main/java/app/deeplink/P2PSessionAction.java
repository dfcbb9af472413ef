/*
 * Deep-link action that reads a user id from the userid query parameter and opens a one-to-one
 * chat session with that user through SessionHelper.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import com.netease.nim.demo.session.SessionHelper;

public class P2PSessionAction extends DeepLinkAction
{
    public String userId;

    public P2PSessionAction(Activity activity, String userId)
    {
        super(activity);
        this.userId = userId;
    }

    public static P2PSessionAction create(Activity activity, Uri uri)
    {
        // A missing parameter gives a null id, which is passed on unchecked.
        return new P2PSessionAction(activity, uri.getQueryParameter("userid"));
    }

    @Override
    public void execute()
    {
        SessionHelper.startP2PSession(activity, userId);
    }
}
