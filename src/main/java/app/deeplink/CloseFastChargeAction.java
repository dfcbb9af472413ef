/*
 * Deep-link action that closes an open FastChargeActivity, if the activity stack holds one, and
 * then opens the coin-charge screen from the action's own activity.
 */
package app.deeplink;

import android.app.Activity;

import app.browser.ActivityRouter;
import app.ui.ActivityStack;

import com.dalretec.apppublicmodule.FastChargeActivity;

public class CloseFastChargeAction extends DeepLinkAction
{
    public CloseFastChargeAction(Activity activity)
    {
        super(activity);
    }

    public static CloseFastChargeAction create(Activity activity)
    {
        return new CloseFastChargeAction(activity);
    }

    @Override
    public void execute()
    {
        Activity chargeActivity = ActivityStack.getInstance().getActivity(FastChargeActivity.class);

        // The isFinishing check keeps finish from being called on a screen already closing. A null
        // lookup means no such screen is on the stack, and the coin screen still opens.
        if (chargeActivity != null && !chargeActivity.isFinishing())
            chargeActivity.finish();

        ActivityRouter.openChargeCoin(activity);
    }
}
