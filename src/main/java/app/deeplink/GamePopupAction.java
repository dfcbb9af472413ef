/*
 * Deep-link action that starts FishActivity from the stored activity and then records a
 * GAME_POP_UP statistics event.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Intent;

import app.manager.StatisticsUtil;

import com.jaltarel.gchat.web.FishActivity;

public class GamePopupAction extends DeepLinkAction
{
    public GamePopupAction(Activity activity)
    {
        super(activity);
    }

    public static GamePopupAction create(Activity activity)
    {
        return new GamePopupAction(activity);
    }

    @Override
    public void execute()
    {
        // There is no null check here, so the stored activity must be non-null or this call
        // throws.
        activity.startActivity(new Intent(activity, FishActivity.class));
        StatisticsUtil.onEvent(activity, "GAME_POP_UP");
    }
}
