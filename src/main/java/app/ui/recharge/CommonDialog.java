/*
 * Builds a centred, dimmed popup with a title, a message and one confirm button, sized to the
 * screen width less 80dp and as tall as its content. The constructor inflates the layout and
 * builds the popup once; the chained setters fill the views and return the same instance. show
 * places the popup at the centre of the anchor's window, but only when the context is a live
 * Activity and the anchor is attached.
 */
package app.ui.recharge;

import app.imagepicker.ScreenUtils;
import popup.CustomPopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.netease.nim.demo.R;

public class CommonDialog {
    public TextView titleView;
    public TextView contentView;
    public Button confirmButton;

    public Context context;
    public final CustomPopup popup;

    public CommonDialog(Context activity) {
        context = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_common, null, false);
        titleView = (TextView) contentView.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.title_tv);
        this.contentView = (TextView) contentView.findViewById(com.netease.nim.uikit.R.id.content_tv);
        confirmButton = (Button) contentView.findViewById(R.id.btn_tv);

        // The -2 height equals WRAP_CONTENT, so the dialog grows with the message text.
        popup = new CustomPopup.PopupDialogBuilder(activity).setDimBackground(true).setBackgroundAlpha(0.5F).setContentView(contentView).setSize(ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 80), -2).build();
    }

    public CommonDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CommonDialog setContent(String content) {
        this.contentView.setText(content);
        return this;
    }

    public CommonDialog setConfirm(String content, final View.OnClickListener listener) {
        confirmButton.setText(content);
        // The wrapper runs the caller's listener first and then dismisses, so every confirm click
        // closes the dialog; the listener must not be null.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dismiss();
            }
        });
        return this;
    }

    /**
     * This is a no-op when the popup is not showing, so a listener that already closed the dialog
     * does not cause a second dismiss.
     */
    public void dismiss() {
        if (popup == null) return;
        if (!isShowing()) return;
        popup.dismiss();
    }

    public boolean isShowing() {
        if (popup == null) return false;
        return popup.isShowing();
    }


    public void show(View anchorView) {
        // showAtLocation needs a window token and a living Activity. If the context is not an
        // Activity, the Activity is finishing or destroyed, or the anchor is detached, the call is
        // skipped silently.
        if (context == null || !(context instanceof Activity) || ((Activity) context).isDestroyed() || ((Activity) context).isFinishing() || popup == null || anchorView == null || anchorView.getWindowToken() == null) {
            return;
        }
        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }
}
