/*
 * Image view that is hidden at first, centred on the tapped point and shown by startFocus, then
 * hidden again by either focus callback. The size used for centring falls back to the layout
 * params before the first layout.
 */
package com.dalretec.record.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The focus ring drawn where the user tapped the preview; hidden again once focusing ends.
 */
public class FocusImageView extends AppCompatImageView {

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void startFocus(Point point) {
        // Before the first layout getWidth() is 0, so a fixed layout width is used instead. With
        // wrap_content or match_parent (negative values) it falls back to 0, and the ring's
        // top-left corner lands on the tap.
        setX(point.x - getWidthOrDefault() / 2f);
        setY(point.y - getHeightOrDefault() / 2f);
        setVisibility(View.VISIBLE);
    }

    public void onFocusSuccess() {
        setVisibility(View.GONE);
    }

    public void onFocusFailed() {
        setVisibility(View.GONE);
    }

    /**
     * Returns the measured width, else a positive layout-params width, else 0.
     */
    private int getWidthOrDefault() {
        ViewGroup.LayoutParams p = getLayoutParams();
        return getWidth() > 0 ? getWidth() : (p != null && p.width > 0 ? p.width : 0);
    }

    private int getHeightOrDefault() {
        ViewGroup.LayoutParams p = getLayoutParams();
        return getHeight() > 0 ? getHeight() : (p != null && p.height > 0 ? p.height : 0);
    }
}
