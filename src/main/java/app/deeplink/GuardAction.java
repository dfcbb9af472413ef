/*
 * Deep-link action that takes a user id from the userid query parameter and passes it, with the
 * activity, to GuardUtils.requestGuardCondition.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import com.netease.nim.uikit.rabbit.guard.GuardUtils;

public class GuardAction extends DeepLinkAction
{
    public String userId;

    public GuardAction(Activity activity, String userId)
    {
        super(activity);
        this.userId = userId;
    }

    public static GuardAction create(Activity activity, Uri uri)
    {
        // The id is null when the parameter is missing; it is passed on without checking.
        return new GuardAction(activity, uri.getQueryParameter("userid"));
    }

    @Override
    public void execute()
    {
        GuardUtils.requestGuardCondition(activity, userId);
    }
}
