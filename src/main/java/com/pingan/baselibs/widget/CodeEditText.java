/*
 * Every constructor ends in the three-argument one. It adds a length limit and a numeric keyboard
 * only where the layout left those attributes out, then registers a watcher that reads the
 * listener field on each change, so the listener may be set before or after text is entered.
 */
package com.pingan.baselibs.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input for a short numeric code (4 digits unless the layout sets android:maxLength). After
 * every change the OnTextFinishListener gets the text and its length, so the caller can tell a
 * complete code from a partial one.
 */
public class CodeEditText extends AppCompatEditText {
    public static final int DEFAULT_CODE_LENGTH = 4;

    public OnTextFinishListener onTextFinishListener;

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        // Falls back to the theme's editTextStyle so that a view built in code looks like a plain
        // EditText; passing 0 would drop that style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setFilters replaces the whole filter list with one LengthFilter, so pasting 123456 into
        // an empty field keeps 1234.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "maxLength") == null) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_CODE_LENGTH)});
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires on deletions and on setText, so the caller tells a complete code
                // from a partial one by the length alone.
                if (onTextFinishListener != null) {
                    onTextFinishListener.onTextFinish(s, s.length());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }
}
