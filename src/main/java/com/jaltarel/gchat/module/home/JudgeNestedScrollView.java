/*
 * A NestedScrollView that decides on each move event whether to take over a drag. A move with a
 * larger horizontal than vertical step is never intercepted, which leaves it to the children; any
 * other move is intercepted exactly when needScroll is true. Down and up events go to the
 * superclass so its own gesture state stays consistent.
 */
package com.jaltarel.gchat.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * setNeedScroll(false) 表示不接管纵向滑动，横向滑动始终不拦截
 */
public class JudgeNestedScrollView extends NestedScrollView {

    /**
     * These hold the previous event's position, so each delta is measured between consecutive
     * events, not from the down point.
     */
    public float lastY;
    public float lastX;
    public float deltaY;
    public float deltaX;

    public boolean needScroll = true;
    public int touchSlop;

    public JudgeNestedScrollView(Context context) {
        super(context,null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // touchSlop is set only in this constructor.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                deltaY = 0;
                deltaX = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // For example, a step of 12px right and 3px down gives 12 > 3, so the move is not
                // intercepted. Equal deltas, including both being zero, fall through to
                // needScroll.
                deltaX = Math.abs(x - lastX);
                deltaY = Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                if (deltaX > deltaY) {
                    return false;
                }
                // Returns without calling super, so the superclass's interception logic is
                // bypassed for move events.
                return needScroll;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }
}
