package app.imagepicker;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and unit conversions.
 */
public class ScreenUtils {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
