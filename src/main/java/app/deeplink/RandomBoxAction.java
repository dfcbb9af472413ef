/*
 * Opens the random box named by the link's "boxid" parameter through the API and shows the prize
 * screen with the result, or toasts the error message when the request fails.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.modellib.data.model.RandomBoxPrizeResult;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.net.ResponseCallback;
import app.util.ToastUtils2;

public class RandomBoxAction extends DeepLinkAction {
    public String boxId;


    /**
     * This constructor reads the URI itself, so newInstance only forwards it.
     */
    public RandomBoxAction(Activity activity, Uri uri) {
        super(activity);
        boxId = uri.getQueryParameter("boxid");
    }


    public static RandomBoxAction newInstance(Activity activity, Uri uri) {
        return new RandomBoxAction(activity, uri);
    }


    @Override
    public void execute() {
        ApiService.openRandomBox(boxId).subscribe(new ResponseCallback<RandomBoxPrizeResult>() {
            @Override
            public void onSafeNext(RandomBoxPrizeResult result) {
                super.onSafeNext(result);
                // The response can arrive after the activity has started finishing; the prize
                // screen opens only while it is still alive, otherwise the result is dropped.
                if (activity != null && !activity.isFinishing()) {
                    ActivityRouter.openRandomBoxPrize(activity, result);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils2.showToast(msg);
            }
        });
    }
}
