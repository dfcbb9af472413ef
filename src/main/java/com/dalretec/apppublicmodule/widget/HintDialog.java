/*
 * Builds a plain Android Dialog from a layout with title, content, option and dismiss text views,
 * sized to three quarters of the screen width. Construct it, chain the setters, then call show.
 * dismiss closes the dialog and clears the context, after which show does nothing.
 */
package com.dalretec.apppublicmodule.widget;

import app.imagepicker.ScreenUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalretec.apppublicmodule.R;

public class HintDialog {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_option)
    public TextView tvOption;
    @BindView(R.id.tv_dismiss)
    public TextView tvDismiss;
    public Context context;
    public Dialog dialog;

    public HintDialog(Context context) {
        this.context = context;
        initDialog();
    }

    /**
     * The click handler is replaced only when the listener is non-null. Null or empty text falls
     * back to a fixed default label.
     */
    public HintDialog setOption(View.OnClickListener listener, String text) {
        if (listener != null) {
            tvOption.setOnClickListener(listener);
        }
        tvOption.setText(TextUtils.isEmpty(text) ? "确定" : text);
        return this;
    }

    public HintDialog setContent(String text) {
        tvContent.setText(text);
        return this;
    }

    /**
     * A null listener keeps the handler set in initDialog, which calls dismiss. Empty text keeps
     * the layout's own text. The button is made visible in either case.
     */
    public HintDialog setDismiss(View.OnClickListener listener, String text) {
        if (listener != null) {
            tvDismiss.setOnClickListener(listener);
        }
        if (!TextUtils.isEmpty(text)) {
            tvDismiss.setText(text);
        }
        tvDismiss.setVisibility(View.VISIBLE);
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Clearing the context makes the instance single-use, because show checks the context and
        // will not reopen the dialog.
        context = null;
    }

    @SuppressLint("InflateParams")
    public void initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_limit_hint_layout, null);

        // Binding has to happen before tvDismiss is used below and before any setter runs, which
        // is why the constructor calls initDialog.
        ButterKnife.bind(this, view);
        dialog = new Dialog(context);
        dialog.setContentView(view);

        WindowManager.LayoutParams dialogWindow = dialog.getWindow().getAttributes();
        // Example: a screenWidth of 1080 gives 1080 * 3 / 4 = 810 px. Multiplying first keeps the
        // integer division from cutting 3/4 to 0.
        dialogWindow.width = ScreenUtils.screenWidth * 3 / 4;
        dialog.getWindow().setAttributes(dialogWindow);

        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void show() {
        // Stops a reopen after dismiss has set context to null.
        if (dialog != null && context != null) {
            dialog.show();
        }
    }
}
