/*
 * Deep-link action that reads roomid from the link and opens the club invite screen for that room
 * through ActivityRouter.openClubInvite. An absent parameter yields a null id.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import app.browser.ActivityRouter;

public class RoomJoinAction extends DeepLinkAction
{
    public String roomId;

    public RoomJoinAction(Activity activity, String roomId)
    {
        super(activity);
        this.roomId = roomId;
    }

    public static RoomJoinAction create(Activity activity, Uri uri)
    {
        return new RoomJoinAction(activity, uri.getQueryParameter("roomid"));
    }

    @Override
    public void execute()
    {
        ActivityRouter.openClubInvite(activity, roomId);
    }
}
