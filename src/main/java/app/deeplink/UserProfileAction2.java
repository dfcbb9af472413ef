/*
 * Opens a user's page through the friend-video route for the user named by the link's "userid"
 * parameter.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import app.browser.ActivityRouter;

public class UserProfileAction2 extends DeepLinkAction{
    public String userId;

    public UserProfileAction2(Activity activity, String userId) {
        super(activity);
        this.userId = userId;
    }

    public static UserProfileAction2 newInstance(Activity activity, Uri uri) {
        return new UserProfileAction2(activity
                , uri.getQueryParameter("userid"));
    }

    @Override
    public void execute() {
        // Nothing opens when the activity is null or already finishing, so a link handled during
        // teardown is dropped without notice.
        if (activity != null && !activity.isFinishing()){
            ActivityRouter.openFriendVideo(activity, userId);
        }
    }
}
