package app.recharge;

import android.app.Activity;

import app.browser.ActivityRouter;
import app.ui.ActivityStack;
import app.util.ToastUtils2;
import core.AppContext;

/**
 * Tells the user the gold is short and opens the coin recharge screen.
 */
public class RechargeHelper {
    private static final RechargeHelper INSTANCE = new RechargeHelper();

    public static RechargeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * source and scene name where the shortfall came from (e.g. "sendgift", "call").
     */
    public void showRecharge(String tip, String source, String scene) {
        ToastUtils2.showToast(tip);
        Activity activity = ActivityStack.getInstance().getTopActivity();
        ActivityRouter.openChargeCoin(activity != null ? activity : AppContext.getContext());
    }
}
