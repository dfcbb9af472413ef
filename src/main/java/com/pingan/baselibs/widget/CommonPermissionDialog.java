/*
 * A dialog fragment that explains a permission request, driven by the BaseDialogFragment hooks it
 * overrides. compactMode switches the layout, gravity, width and outside-touch cancelling, and
 * hides both buttons. In compact mode init() calls the listener's onClick() at once. Otherwise the
 * confirm and cancel buttons notify the listener and then dismiss. setCompactMode, setContent and
 * setListener must be called before the dialog is shown, because init() reads those fields. The
 * optional "title" and "button_text" arguments replace the layout's texts.
 */
package com.pingan.baselibs.widget;

import app.imagepicker.ScreenUtils;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pingan.baselibs.R;
import com.pingan.baselibs.base.BaseDialogFragment;

/**
 * 申请权限提示对话框
 */
public class CommonPermissionDialog extends BaseDialogFragment {
    @BindView(R.id.title_tv)
    public TextView title_tv;

    @BindView(R.id.content_tv)
    public TextView content_tv;

    @BindView(R.id.btn_tv)
    public Button btn_tv;

    @BindView(R.id.cancel_tv)
    public Button cancel_tv;

    public PermissionDialogListener listener;

    public boolean compactMode = false;
    public SpannableStringBuilder content;

    /**
     * With no listener, the button only dismisses the dialog.
     */
    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onClick();
        }
        dismiss();
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public void setListener(PermissionDialogListener permissionDialogListener) {
        this.listener = permissionDialogListener;
    }

    @Override
    public boolean cancelOutside() {
        return compactMode;
    }

    @Override
    public int getDialogStyle() {
        return R.style.easy_dialog_style;
    }

    @Override
    public int getDialogWidth() {
        // Leaves a margin on each side, from dp2px of 10 in compact mode and of 40 otherwise,
        // subtracted twice from the screen width.
        if (compactMode) {
            return ScreenUtils.screenWidth - 2 * ScreenUtils.dp2px(getContext(),10);
        } else {
            return ScreenUtils.screenWidth - 2 * ScreenUtils.dp2px(getContext(), 40);
        }
    }

    @Override
    public int getDiaLogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        if (compactMode) {
            return Gravity.TOP;
        } else {
            return Gravity.CENTER;
        }
    }

    @Override
    public int getLayoutID() {
        if (compactMode) {
            return R.layout.dialog_common_permission_2;
        } else {
            return R.layout.dialog_common_permission;
        }
    }

    @Override
    public void init() {
        // The full variant cannot be dismissed with back, so the user must choose a button.
        if (!compactMode) {
            setCancelable(false);
        }

        // A missing or empty argument keeps the text from the layout.
        BaseBundle data = getArguments();
        if (data != null) {
            String title = data.getString("title", "");
            if (!TextUtils.isEmpty(title)) {
                title_tv.setText(title);
            }
            String btnText = data.getString("button_text", "");
            if (!TextUtils.isEmpty(btnText)) {
                btn_tv.setText(btnText);
            }
        }
        if (!TextUtils.isEmpty(content)) {
            content_tv.setText(content);
        }

        // Lets long content scroll inside the text view, with the scrollbar kept visible.
        content_tv.setMovementMethod(new ScrollingMovementMethod());
        content_tv.setScrollbarFadingEnabled(false);

        btn_tv.setVisibility(compactMode ? View.GONE : View.VISIBLE);
        cancel_tv.setVisibility(compactMode ? View.GONE : View.VISIBLE);

        btn_tv.setOnClickListener(this::onConfirmClicked);
        cancel_tv.setOnClickListener(this::onCancelClicked);

        // The compact variant has no buttons, so it reports onClick as soon as it is set up and
        // stays on screen.
        if (listener != null && compactMode) {
            listener.onClick();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public void setContent(SpannableStringBuilder content) {
        this.content = content;
    }

    public interface PermissionDialogListener {
        void onCancel();

        void onClick();
    }
}
