package com.pingan.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells when the soft keyboard shows or hides, judged from its own height
 * shrinking or growing by more than a quarter when the window resizes for the keyboard.
 */
public class ResizeLayout extends RelativeLayout {

    public interface OnInputMethodShowListener {
        void onInputMethodShow(boolean inputMethodShow);
    }

    private OnInputMethodShowListener listener;
    private boolean inputMethodShowing;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInputMethodShowListener(OnInputMethodShowListener listener) {
        this.listener = listener;
    }

    public void setInputMethodShowing(boolean showing) {
        this.inputMethodShowing = showing;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0 || Math.abs(h - oldh) < oldh / 4) {
            return;
        }
        inputMethodShowing = h < oldh;
        if (listener != null) {
            listener.onInputMethodShow(inputMethodShowing);
        }
    }
}
