/*
 * Deep-link action that reads roomid from the link and opens the club apply list for that room
 * through ActivityRouter.openClubApplyList. A missing id arrives as null.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import app.browser.ActivityRouter;

public class RoomAction extends DeepLinkAction
{
    public String roomId;

    public RoomAction(Activity activity, String roomId)
    {
        super(activity);
        this.roomId = roomId;
    }

    public static RoomAction create(Activity activity, Uri uri)
    {
        return new RoomAction(activity, uri.getQueryParameter("roomid"));
    }

    @Override
    public void execute()
    {
        ActivityRouter.openClubApplyList(activity, roomId);
    }
}
