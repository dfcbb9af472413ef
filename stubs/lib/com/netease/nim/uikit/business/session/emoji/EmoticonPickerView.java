/*
 * Stand-in for NetEase NIM UIKit's business.session.emoji.EmoticonPickerView (not served; the
 * kit's picker draws its emoji from image assets): a grid of Unicode emoji plus a delete key,
 * built in code. A tap reports the emoji text (or "/DEL") to the listener given to show(). No
 * sticker sets exist here.
 */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmoticonPickerView extends LinearLayout {
    public static final String DELETE_KEY = "/DEL";
    private static final int COLUMNS = 8;

    private IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** There are no stickers to add, so the picker is the same either way. */
    public void setWithSticker(boolean withSticker) {
    }

    /** Fills the picker (once) and sends the taps to listener. */
    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        if (getChildCount() > 0) {
            return;
        }
        String[] keys = MoonUtil.emojis();
        LinearLayout row = null;
        for (int i = 0; i <= keys.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final String key = i < keys.length ? keys[i] : DELETE_KEY;
            TextView cell = new TextView(getContext());
            cell.setText(i < keys.length ? key : "\u232B");
            cell.setTextSize(24);
            cell.setGravity(Gravity.CENTER);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EmoticonPickerView.this.listener != null) {
                        EmoticonPickerView.this.listener.onEmojiSelected(key);
                    }
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
