/*
 * Stand-in for AndroidPicker 4 (not served by a registry): the pickers' dialog, sitting at the
 * bottom of the screen with a header row (cancel, title, confirm) above the picker's body. Confirm
 * calls onOk and closes the dialog, cancel only closes it.
 */
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its whole layout in the constructor, including the subclass's createBodyView call;
 * because this runs from the base constructor, that method executes before the subclass's field
 * initializers and constructor body. Confirm runs onOk and then dismisses, while cancel only
 * dismisses. setTitle writes into the header text view rather than setting the platform window
 * title.
 */
public abstract class ModalDialog extends Dialog {
    protected final Activity activity;
    protected final TextView titleView;
    protected final TextView cancelView;
    protected final TextView okView;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = headerText(activity, "取消", padding);
        cancelView.setOnClickListener(v -> dismiss());
        titleView = headerText(activity, "", padding);
        titleView.setGravity(Gravity.CENTER);
        okView = headerText(activity, "确定", padding);
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        header.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(okView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(createBodyView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView headerText(Activity activity, String text, int padding) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** The picker's own view, made once while the dialog is built. */
    protected abstract View createBodyView();

    /** Confirm was tapped. */
    protected abstract void onOk();

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
