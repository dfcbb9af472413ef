/*
 * A NestedScrollView that lets its first child be dragged past the top or bottom scroll edge and
 * slides it back on release. dispatchTouchEvent compares each event with the previous one, and
 * once a move is mostly vertical and over 12 pixels it hands every later event to handleTouch
 * until the gesture ends. At an edge, handleTouch saves the child's layout bounds once and shifts
 * the child by half the finger movement. On up or cancel, animateBack restores those bounds and
 * reset clears the direction state. contentView is set only in onFinishInflate; with no child, the
 * touch handling is skipped.
 */
package com.pingan.baselibs.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class BounceNestedScrollView extends NestedScrollView {

    public BounceNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public BounceNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The child's bounds before the drag; an empty rect means the child is not displaced.
     */
    public final Rect originalBounds = new Rect();
    /**
     * False on the first handled move, so that move's stale lastY difference is dropped.
     */
    public boolean moving = false;
    public float lastY;
    public View contentView;
    public float prevX = 0;
    public float prevY = 0;
    public float currentX = 0;
    public float currentY = 0;
    public float deltaX = 0;
    public float deltaY = 0;
    /**
     * Once set, stays true until reset() at the end of the gesture.
     */
    public boolean verticalSwipe = false;


    /**
     * Clears the direction tracking only; moving is cleared by the caller, and lastY is
     * overwritten on the next move.
     */
    public final void reset() {
        prevX = 0;
        prevY = 0;
        deltaX = 0;
        deltaY = 0;
        verticalSwipe = false;
    }

    /**
     * The edge is scrollY 0 or the maximum scroll: a child 1500 pixels high in a 1000-pixel view
     * gives a range of 500. A child shorter than the view gives a negative range, so only 0
     * matches.
     */
    public boolean isAtEdge() {
        int scrollRange = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == scrollRange;
    }

    public boolean hasOriginalBounds() {
        return !originalBounds.isEmpty();
    }

    /**
     * The child is laid out back at its saved bounds at once, and the animation starts it at the
     * old offset, for example 40 pixels down, then slides it to 0 over 200 ms. The bounds are then
     * emptied for the next gesture.
     */
    public void animateBack() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, contentView.getTop() - originalBounds.top, 0);
        animation.setDuration(200);
        contentView.startAnimation(animation);
        contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
        originalBounds.setEmpty();
    }

    public void handleTouch(MotionEvent ev) {
        int yDiff = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                // Positive when the finger moves up. A 30-pixel move down gives -30, so the child
                // moves down by 15.
                yDiff = (int) (lastY - currentY);
                if (!moving) {
                    yDiff = 0;
                }
                lastY = currentY;
                if (isAtEdge()) {
                    // Saved only once per drag, so later moves keep the true starting position.
                    if (originalBounds.isEmpty()) {
                        originalBounds.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    contentView.layout(contentView.getLeft(), contentView.getTop() - yDiff / 2, contentView.getRight(), contentView.getBottom() - yDiff / 2);
                }
                moving = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (hasOriginalBounds()) {
                    animateBack();
                }
                // moving is cleared at the end of every gesture.
                moving = false;
                reset();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        currentX = ev.getX();
        currentY = ev.getY();

        //判断移动的方向
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            deltaX = currentX - prevX;
            deltaY = currentY - prevY;

            // Compares consecutive events, not the gesture's start point.
            if (Math.abs(deltaX) < Math.abs(deltaY) && Math.abs(deltaY) > 12) {
                verticalSwipe = true;
            }
        }

        prevX = currentX;
        prevY = currentY;
        if (verticalSwipe && contentView != null)
            handleTouch(ev);
        // Events always reach the normal scroll handling as well.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

}
