/*
 * Dialog that reads a positive whole number from a text field. Confirm either shows a toast and
 * keeps the dialog open, or reports the number and dismisses. The chosen flag tells onDismiss
 * whether a result was already sent, so the listener gets exactly one of result 2 or result 3.
 */
package com.jaltarel.gchat.dialog.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import app.util.ToastUtils2;

/**
 * Asks for a custom gift count. Result 2 carries the count as the int "data"; closing without a
 * count gives result 3.
 */
public class GiftNumInputDialog extends BaseDialogFragment {
    /**
     * Set only after a valid confirm, so onDismiss skips result 3 after result 2 was sent.
     */
    private boolean chosen;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_gift_num_input;
    }

    @Override
    public void init() {
        final EditText input = rootView.findViewById(R.id.et_num);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                int num = 0;
                // At most 9 characters keeps the value below 1,000,000,000, inside the int range
                // of Integer.parseInt. Longer text stays 0 and is rejected.
                if (!TextUtils.isEmpty(text) && text.length() < 10) {
                    num = Integer.parseInt(text);
                }
                // Empty text, over-long text, 0 and negative numbers all end here, and the dialog
                // stays open.
                if (num <= 0) {
                    ToastUtils2.showToastRes(R.string.gift_num_invalid);
                    return;
                }
                // dismiss() runs onDismiss, so the flag has to be set before it.
                chosen = true;
                if (resultListener != null) {
                    resultListener.onDialogResult(2, new Intent().putExtra("data", num));
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (!chosen && resultListener != null) {
            resultListener.onDialogResult(3, new Intent());
        }
        super.onDismiss(dialog);
    }
}
