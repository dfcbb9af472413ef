/*
 * A RelativeLayout that loads three heart drawables and three interpolators, and builds one layout
 * params object that pins a heart-sized child to its bottom-right corner. Every constructor calls
 * initResources after super, so the arrays and params are ready before the first measure pass.
 * onMeasure stores the measured size and sets hasMeasured, so code reading measuredWidth or
 * measuredHeight can first check that a pass has happened.
 */
package com.jaltarel.gchat.module.live.periscope;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.netease.nim.demo.R;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {

    /**
     * Index 0 is red, 1 yellow and 2 blue, matching the order set in initResources.
     */
    public Drawable[] drawables;

    public int measuredWidth;
    public int measuredHeight;

    /**
     * Both sizes come from the red heart only, so the yellow and blue hearts are laid out at this
     * same size.
     */
    public int drawableWidth;
    public int drawableHeight;

    /**
     * A single shared instance, aligned right and bottom, sized drawableWidth by drawableHeight.
     */
    public LayoutParams layoutParams;

    /**
     * 3种插值器
     */
    public Interpolator linearInterpolator = new LinearInterpolator();
    public Interpolator accelerateInterpolator = new AccelerateInterpolator();
    public Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    public Interpolator[] interpolators;

    public Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
        initResources();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    /**
     * Stays false until the first onMeasure; until then measuredWidth and measuredHeight are 0.
     */
    public boolean hasMeasured = false;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        hasMeasured = true;
    }


    public final void initResources(){
        drawables = new Drawable[3];
        Drawable heartRed = getResources().getDrawable(R.drawable.pl_red);
        Drawable heartYellow = getResources().getDrawable(R.drawable.pl_yellow);
        Drawable heartBlue = getResources().getDrawable(R.drawable.pl_blue);

        drawables[0] = heartRed;
        drawables[1] = heartYellow;
        drawables[2] = heartBlue;

        drawableHeight = heartRed.getIntrinsicHeight();
        drawableWidth = heartRed.getIntrinsicWidth();

        layoutParams = new LayoutParams(drawableWidth, drawableHeight);
        layoutParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        // The three interpolator fields are already set here, because field initializers run
        // before the constructor body that calls this method.
        interpolators = new Interpolator[3];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = accelerateDecelerateInterpolator;
    }
}
