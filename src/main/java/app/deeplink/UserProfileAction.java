/*
 * Deep-link action that shows a user's info in a form that depends on the screen the link was
 * opened from. Team chat screens show a dialog, and other screens open a friend screen.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import app.browser.ActivityRouter;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.jaltarel.gchat.module.club.activity.BaseTeamActivity;

public class UserProfileAction extends DeepLinkAction
{
    public String userId;

    public UserProfileAction(Activity activity, String userId)
    {
        super(activity);
        this.userId = userId;
    }

    public static UserProfileAction create(Activity activity, Uri uri)
    {
        return new UserProfileAction(activity, uri.getQueryParameter("userid"));
    }

    @Override
    public void execute()
    {
        // All work is skipped when the activity is missing or finishing, since each branch calls
        // into it.
        if (activity == null || activity.isFinishing())
            return;

        // The type checks run in order, so the first matching type decides what is shown.
        if (activity instanceof TeamMessageActivity)
            ((TeamMessageActivity) activity).showPersonalInfoDialog(userId);
        else if (activity instanceof BaseTeamActivity)
            ((BaseTeamActivity) activity).showUserInfoDialog(userId);
        else if (activity instanceof P2PMessageActivity) {
            // another user than the current chat partner
            if (!((P2PMessageActivity) activity).getFId().equals(userId)) {
                // When the link's user differs from the open chat's partner, the friend details
                // screen opens with false and the method returns. A null userId also fails equals
                // and lands here.
                ActivityRouter.openFriendDetailsWithP2p(this.activity, userId, false);
                return;
            }

            // When the link names the current chat partner, openFriendChat is used, the same as on
            // any other kind of screen.
            ActivityRouter.openFriendChat(activity, userId);
        }
        else
            ActivityRouter.openFriendChat(activity, userId);
    }
}
