/*
 * Deep-link action with no parameters that starts VipCenterActivity from the stored activity.
 * There is no null check, so the activity must be set.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Intent;

import com.jaltarel.gchat.module.mine.VipCenterActivity;

/**
 * vip中心
 */
public class VipCenterAction extends DeepLinkAction {

    public VipCenterAction(Activity activity) {
        super(activity);
    }

    public static VipCenterAction create(Activity activity) {
        return new VipCenterAction(activity);
    }

    @Override
    public void execute() {
        activity.startActivity(new Intent(activity, VipCenterActivity.class));
    }
}
