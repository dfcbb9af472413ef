/*
 * Stand-in for the NIM UIKit fork's business.session.dialog.GiftShopNumDialog (not in the tree):
 * a list of gift counts to pick from. Result 2 carries the count as the int "data" (-1 asks for a
 * custom count); closing without a pick gives result 3.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pingan.baselibs.base.BaseDialogFragment;

public class GiftShopNumDialog extends BaseDialogFragment {
    private static final int[] COUNTS = {1, 10, 30, 66, 188, 520, 1314, -1};
    private boolean chosen;

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        for (final int count : COUNTS) {
            TextView item = new TextView(inflater.getContext());
            item.setText(count == -1 ? "其他数量" : String.valueOf(count));
            item.setTextColor(0xFF333333);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding * 3, padding, padding * 3, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosen = true;
                    if (resultListener != null) {
                        resultListener.onDialogResult(2, new Intent().putExtra("data", count));
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        rootView = list;
        return list;
    }

    @Override
    public void init() {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (!chosen && resultListener != null) {
            resultListener.onDialogResult(3, new Intent());
        }
        super.onDismiss(dialog);
    }
}
