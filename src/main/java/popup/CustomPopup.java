/*
 * Wraps PopupWindow with a builder; when dimming is on, showAtLocation lowers the alpha of the
 * host activity's window to the chosen value and dismiss puts it back to 1. The popup is focusable
 * and closes on an outside touch.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window that can dim the screen behind it while it shows.
 */
public class CustomPopup extends PopupWindow {
    private final Context context;
    private final boolean dimBackground;
    private final float backgroundAlpha;

    private CustomPopup(PopupDialogBuilder builder) {
        // The final true makes the popup window focusable.
        super(builder.contentView, builder.width, builder.height, true);
        this.context = builder.context;
        this.dimBackground = builder.dimBackground;
        this.backgroundAlpha = builder.backgroundAlpha;
        // A transparent background, so only the content view is seen.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setOnDismissListener(builder.onDismissListener);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (dimBackground) {
            // Dimming changes the whole activity window's alpha, so 0.5 makes it half transparent;
            // there is no separate dark layer.
            setWindowAlpha(backgroundAlpha);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dimBackground) {
            // Resets to fully opaque rather than to an earlier value, so the window is taken to be
            // opaque before showing.
            setWindowAlpha(1f);
        }
    }

    private void setWindowAlpha(float alpha) {
        // A non-activity context has no window to change, so the popup then shows without dimming.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class PopupDialogBuilder {
        private final Context context;
        private View contentView;
        /**
         * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so by default the popup takes its content's
         * size.
         */
        private int width = -2;
        private int height = -2;
        private boolean dimBackground;
        /**
         * With the default 1f, turning dimming on changes nothing visible until an alpha below 1
         * is set.
         */
        private float backgroundAlpha = 1f;
        private OnDismissListener onDismissListener;

        public PopupDialogBuilder(Context context) {
            this.context = context;
        }

        public PopupDialogBuilder setDimBackground(boolean dimBackground) {
            this.dimBackground = dimBackground;
            return this;
        }

        public PopupDialogBuilder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public PopupDialogBuilder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public PopupDialogBuilder setOnDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public PopupDialogBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopup build() {
            return new CustomPopup(this);
        }
    }
}
