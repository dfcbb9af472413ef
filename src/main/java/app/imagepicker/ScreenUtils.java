package app.imagepicker;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

/**
 * Screen sizes and unit conversions.
 */
public class ScreenUtils {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    /** Window size of a centred dialog: as large as its layout. */
    public static final int DIALOG_WIDTH = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int DIALOG_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The height of the system status bar, or 0 where the platform names none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
