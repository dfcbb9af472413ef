/*
 * Deep-link action that reads a red packet id from the packetsid query parameter and opens that
 * packet's detail screen through ActivityRouter.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import app.browser.ActivityRouter;

public class RedPacketAction extends DeepLinkAction
{
    public String packetsId;

    public RedPacketAction(Activity activity, String packetsId)
    {
        super(activity);

        this.packetsId = packetsId;
    }

    public static RedPacketAction create(Activity activity, Uri uri)
    {
        // An absent parameter gives null, which is passed on as is.
        return new RedPacketAction(activity, uri.getQueryParameter("packetsid"));
    }

    @Override
    public void execute()
    {
        ActivityRouter.openRedPacketDetail(activity, packetsId);
    }
}
