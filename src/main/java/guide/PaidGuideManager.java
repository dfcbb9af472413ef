package guide;

import com.jaltarel.gchat.R;
import com.pingan.baselibs.utils.PropertiesUtil;

import app.util.ToastUtils2;

/**
 * The one-time hint for paying users on the gift panel.
 */
public class PaidGuideManager {
    private static final String KEY_SHOWN = "PAID_GIFT_GUIDE_SHOWN";

    /**
     * Shows the hint the first time only.
     */
    public static void showGuide() {
        PropertiesUtil properties = PropertiesUtil.getInstance();
        if (!"1".equals(properties.getString(KEY_SHOWN, ""))) {
            properties.putString(KEY_SHOWN, "1");
            ToastUtils2.showToastRes(R.string.paid_gift_guide);
        }
    }
}
