/*
 * Stand-in for AndroidPicker 4 (not served by a registry): a wheel of options, on the platform's
 * NumberPicker. Items are shown with toString(); the row in the middle is the selected one and is
 * drawn in the selected text colour, the others in the text colour. Each scroll to another row is
 * reported to the OnOptionSelectedListener.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class OptionWheelLayout extends LinearLayout {
    private final NumberPicker wheelView;
    private final List<Object> data = new ArrayList<>();
    private OnOptionSelectedListener onOptionSelectedListener;
    private Integer selectedTextColor;

    public OptionWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        wheelView = new NumberPicker(context);
        wheelView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheelView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onOptionSelectedListener != null && newVal < data.size()) {
                onOptionSelectedListener.onOptionSelected(newVal, data.get(newVal));
            }
        });
        addView(wheelView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        String[] labels = new String[Math.max(data.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < data.size(); i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        wheelView.setDisplayedValues(null);
        wheelView.setMinValue(0);
        wheelView.setMaxValue(labels.length - 1);
        wheelView.setDisplayedValues(labels);
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position < data.size()) {
            wheelView.setValue(position);
        }
    }

    public int getSelectedPosition() {
        return wheelView.getValue();
    }

    public Object getSelectedItem() {
        int position = wheelView.getValue();
        return position < data.size() ? data.get(position) : null;
    }

    public void setCyclicEnabled(boolean cyclic) {
        wheelView.setWrapSelectorWheel(cyclic);
    }

    public void setTextColor(int color) {
        wheelView.setTextColor(color);
        if (selectedTextColor != null) {
            setSelectedTextColor(selectedTextColor);
        }
    }

    /** The middle row of a NumberPicker is its text field. */
    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        for (int i = 0; i < wheelView.getChildCount(); i++) {
            View child = wheelView.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(color);
            }
        }
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        onOptionSelectedListener = listener;
    }
}
