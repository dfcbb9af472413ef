package pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.jaltarel.gchat.R;

import java.util.Map;

import app.util.ToastUtils2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays a signed Alipay order through the Alipay SDK and tells the user how it ended.
 */
public class AlipayHelper {
    private final Activity activity;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The SDK call blocks, so it runs off the main thread; "9000" is paid, "6001" cancelled.
     */
    public void pay(final String orderInfo) {
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Map<String, String> result) -> {
                    String status = result.get("resultStatus");
                    if ("9000".equals(status)) {
                        ToastUtils2.showToastRes(R.string.pay_success);
                    } else if ("6001".equals(status)) {
                        ToastUtils2.showToastRes(R.string.pay_cancel);
                    } else {
                        ToastUtils2.showToastRes(R.string.pay_failed);
                    }
                }, throwable -> ToastUtils2.showToastRes(R.string.pay_failed));
    }
}
