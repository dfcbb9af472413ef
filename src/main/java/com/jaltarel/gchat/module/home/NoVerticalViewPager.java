/*
 * A ViewPager that will not intercept a drag once its total vertical travel from the down point
 * exceeds its horizontal travel, which leaves that drag to the children. In every other case it
 * uses the ViewPager's own interception.
 */
package com.jaltarel.gchat.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoVerticalViewPager extends ViewPager {
    public float downX;
    public float downY;

    public NoVerticalViewPager(@NonNull Context context) {
        super(context);
    }

    public NoVerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();
                float moveX = ev.getX();
                // Distances are measured from the down point. For example, a down at (0,0) and a
                // move to (10,30) give dy 30 > dx 10, so the result is false; a tie goes to super.
                float dx = Math.abs(moveX - downX);
                float dy = Math.abs(moveY - downY);
                if (dy > dx) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
