package gift;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;

import app.browser.ActivityRouter;
import app.ui.ActivityStack;
import app.util.ToastUtils2;

/**
 * Handles a gift that can't be sent for lack of gold: shows why and opens the gold charge page.
 */
public class GiftComboManager {
    private static GiftComboManager instance;
    private Context appContext;

    public static synchronized GiftComboManager getInstance() {
        if (instance == null) {
            instance = new GiftComboManager();
        }
        return instance;
    }

    public static void init(Application application) {
        getInstance().appContext = application.getApplicationContext();
    }

    /**
     * Shows the tip (when given) and opens the charge page. action and source name where the gift
     * was being sent from (e.g. "sendgift" in a "call").
     */
    public void showTip(String tip, String action, String source) {
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils2.showToast(tip);
        }
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            ActivityRouter.openChargeCoin(activity);
        } else if (appContext != null) {
            appContext.startActivity(new Intent(appContext, ChargeCoinActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
