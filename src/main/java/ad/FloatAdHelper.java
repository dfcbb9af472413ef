package ad;

import android.widget.AbsListView;

import com.jaltarel.gchat.module.home.floatad.FloatAdView;

/**
 * Moves the home float ad out of the way while the list scrolls and back in when it stops.
 */
public class FloatAdHelper {
    private final FloatAdView floatAdView;
    private boolean shown = true;

    public FloatAdHelper(FloatAdView floatAdView) {
        this.floatAdView = floatAdView;
    }

    public void onScrollStateChanged(int scrollState) {
        if (floatAdView == null) {
            return;
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (!shown) {
                shown = true;
                floatAdView.slideIn();
            }
        } else if (shown) {
            shown = false;
            floatAdView.slideOut();
        }
    }
}
