/*
 * A RecyclerView that leaves mostly vertical drags to its parent and can report an upward swipe.
 * The down event records the start point. Every later event compares vertical and horizontal
 * travel against the system touch slop. When vertical travel exceeds the slop and also exceeds
 * horizontal travel, interception is refused so the parent can scroll. On release, such an upward
 * move of more than 50 px also notifies the listener set through setUpGlideListener.
 */
package com.jaltarel.gchat.module.home.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {
    /**
     * The system's minimum drag distance in pixels, scaled for this screen's density.
     */
    public final int touchSlop;  //  判断滑动距离

    public float downY = 0;
    public float downX = 0;
    /**
     * Reset on each down event. Set on release once a vertical swipe has been recognised.
     */
    public boolean swiping;   //是否满足了滑动了

    public HorizontalRecyclerView(Context context) {
        super(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float eventY = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                // Each new gesture starts fresh from this point, so older moves do not affect it.
                swiping = false;
                Log.d("onInterceptTouchEvent", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("onInterceptTouchEvent", "ACTION_MOVE");
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d("onInterceptTouchEvent", "ACTION_CANCEL");
                swiping = false;
                break;
            case MotionEvent.ACTION_UP:
                Log.d("onInterceptTouchEvent", "ACTION_UP");
                eventY = ev.getY();
                // A swipe already handled in this gesture does not notify the listener a second
                // time.
                if (swiping) {
                    return false;
                }
                float swipingY = Math.abs(eventY - downY);
                float swipingX = Math.abs(ev.getX() - downX);
                // With a slop of 24 px, a move of 30 px down and 10 px across counts as vertical.
                // A move of 20 px down does not.
                if (swipingY > touchSlop && swipingY > swipingX) {
                    swiping = true;
                    // Upward means the finger ended higher on screen. For example, going down at
                    // y=400 and up at y=320 gives 80 > 50, so the listener fires.
                    if (swipeListener != null && downY - eventY > 50) {
                        swipeListener.onSwipeUp();
                    }
                    return false;
                } else {
                    Log.d("onInterceptTouchEvent", "ACTION_CANCEL");
                    swiping = false;
                    break;
                }
        }
        // leave mostly vertical gestures to the parent
        eventY = ev.getY();
        // On a down event both distances are 0, so the check fails and the parent class decides.
        final float swipingY = Math.abs(eventY - downY);
        final float swipingX = Math.abs(ev.getX() - downX);
        if (swipingY > touchSlop && swipingY > swipingX) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public SwipeListener swipeListener;

    /**
     * Registers the callback for upward swipes. Passing null turns the notification off.
     */
    public void setUpGlideListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public interface SwipeListener {
        void onSwipeUp();
    }
}
