/*
 * Reports the soft keyboard opening and closing by watching the decor view's visible window frame
 * on each global layout pass. The constructor registers the watcher at once, and setListener can
 * be called later. Height changes seen before a listener is set still move the recorded height.
 */
package util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible window height and reports the soft keyboard opening and closing.
 */
public class SoftKeyBoardUtil {

    public interface KeyBoardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    private int visibleHeight;
    private KeyBoardListener listener;

    public SoftKeyBoardUtil(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout pass only records the starting height. A zero height means none
                // has been measured yet.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }
                // A shrink of more than 200px is taken as the keyboard opening; a growth as closing.
                if (visibleHeight - height > 200) {
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    // Only a change above the 200px threshold moves the recorded height, so small
                    // changes add up against the old value. For example, a baseline of 1800 then
                    // 1700 reports nothing, and a later 1550 reports a show of 250 and sets the
                    // baseline to 1550.
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public void setListener(KeyBoardListener listener) {
        this.listener = listener;
    }
}
