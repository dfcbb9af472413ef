/*
 * Deep-link action that reads roomid from the link and opens a team chat session for it through
 * SessionHelper.startTeamSession, passing null as the third argument.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import com.netease.nim.demo.session.SessionHelper;

public class TeamSessionAction extends DeepLinkAction
{
    public String roomId;

    public TeamSessionAction(Activity activity, String roomId)
    {
        super(activity);
        this.roomId = roomId;
    }

    public static TeamSessionAction create(Activity activity, Uri uri)
    {
        // A missing roomid is passed on as null.
        return new TeamSessionAction(activity, uri.getQueryParameter("roomid"));
    }

    @Override
    public void execute()
    {
        SessionHelper.startTeamSession(activity, roomId, null);
    }
}
