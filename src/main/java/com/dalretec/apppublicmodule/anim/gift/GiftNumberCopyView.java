/*
 * Shows a gift count as a horizontal row: an "x" icon followed by one image per decimal digit,
 * with a scale bounce on each update and a separate three-second fade-out. updateNumber rebuilds
 * the row from the highest number seen so far and restarts the bounce on the whole row. It reports
 * through CopyChangeListener.onFinished when a bounce completes, or at once when number exceeds
 * targetValue. fadeOut and showView share fadeAnimator: showView cancels a running fade and
 * restores full opacity, and a cancelled fade does not report onFadeOut. A listener has to be set
 * before any bounce or fade completes, because both end callbacks call it directly.
 */
package com.dalretec.apppublicmodule.anim.gift;

import app.imagepicker.ScreenUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalretec.apppublicmodule.R;

public class GiftNumberCopyView extends LinearLayout implements Animator.AnimatorListener {
    /**
     * Largest value shown so far; starts at 1 and is only raised by updateNumber.
     */
    public int number = 1;
    /**
     * Set to true whenever updateNumber draws a value, and set back to false only when it is
     * called with number above targetValue.
     */
    public boolean counting = false;
    public ObjectAnimator scaleAnimator;
    public ObjectAnimator fadeAnimator;
    public CopyChangeListener changeListener;
    /**
     * Duration in milliseconds of each scale bounce started by updateNumber.
     */
    public long durTime = 50L;
    public int jumpStep = 1;
    public int changeType = 2;
    /**
     * Grows to the largest targetValue passed to updateNumber.
     */
    public int maxValue;
    // 数字宽度和高度的布局参数
    public LinearLayout.LayoutParams layoutParams;

    /**
     * 数字转图片
     */
    public final ImageView createDigitView(char digit) {
        ImageView view = new ImageView(getContext());
        // Characters '0' to '9' get their digit drawable; any other character still yields an
        // ImageView, but one with no image.
        switch (digit) {
            case '0':
                view.setImageResource(R.drawable.number_0);
                break;
            case '1':
                view.setImageResource(R.drawable.number_1);
                break;
            case '2':
                view.setImageResource(R.drawable.number_2);
                break;
            case '3':
                view.setImageResource(R.drawable.number_3);
                break;
            case '4':
                view.setImageResource(R.drawable.number_4);
                break;
            case '5':
                view.setImageResource(R.drawable.number_5);
                break;
            case '6':
                view.setImageResource(R.drawable.number_6);
                break;
            case '7':
                view.setImageResource(R.drawable.number_7);
                break;
            case '8':
                view.setImageResource(R.drawable.number_8);
                break;
            case '9':
                view.setImageResource(R.drawable.number_9);
                break;
            default:
                break;
        }
        // Every digit view shares this one params object, so setmLayoutParams affects only digits
        // created after it is called.
        view.setLayoutParams(layoutParams);
        return view;
    }

    public GiftNumberCopyView(Context context) {
        super(context);
        initView();
    }

    public GiftNumberCopyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftNumberCopyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // Digits take their drawable's intrinsic size until setmLayoutParams replaces this
        // default.
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setmLayoutParams(LayoutParams mLayoutParams) {
        this.layoutParams = mLayoutParams;
    }

    /**
     * 淡出
     */
    public void fadeOut(View view) {
        // A running fade is cancelled first so that only one animator drives alpha; the old
        // animator's listener sees the cancel and skips onFadeOut.
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        // Fades the view that was passed in, which need not be this row, from opaque to
        // transparent over 3000 ms.
        fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhA).setDuration(3000L);
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Android's cancel() also calls onAnimationEnd after onAnimationCancel, so this
                // flag keeps onFadeOut for fades that run to completion.
                if (cancelled) {
                    return;
                }
                changeListener.onFadeOut();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        fadeAnimator.start();
    }


    /**
     * 创建一个缩放动画，视图大小从2.0f经回弹缩放到1.0f
     *
     * @param target   将执行动画的View对象
     * @param duration 动画的持续时间，以毫秒为单位
     * @return 返回一个ObjectAnimator对象，可以用来执行动画
     */
    public final ObjectAnimator createScaleAnimator(View target, long duration) {
        // 设置缩放动画
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 2.0f, 0.8f, 1.2f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 2.0f, 0.8f, 1.2f, 1.0f);
        // The four keyframes sit at fractions 0, 1/3, 2/3 and 1 of the interpolated progress; with
        // the default 50 ms, the row starts at double size, dips to 0.8, overshoots to 1.2 and
        // settles at 1.0.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY).setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    public void updateNumber(int number, int targetValue) {
        // With no context, the method returns without touching counting or the displayed digits.
        if (getContext() == null) {
            return;
        }
        // For example, updateNumber(6, 5) marks counting false and reports onFinished without
        // redrawing, so the row keeps its last value.
        if (number > targetValue) {
            counting = false;
            if (changeListener != null) {
                changeListener.onFinished();
            }
            return;
        }
        counting = true;
        if (targetValue > maxValue) {
            maxValue = targetValue;
        }
        // A smaller number leaves the shown value as it is: after 7 has been shown,
        // updateNumber(3, 10) still draws 7.
        if (number > this.number) {
            this.number = number;
        }
        // The row is rebuilt from scratch each time; for 120 it ends up with four children: the
        // icon, then '1', '2' and '0'.
        removeAllViews();
        ImageView imageShell = new ImageView(getContext());
        imageShell.setImageResource(R.drawable.ic_gift_x);
        // The icon is a fixed 9 dp square and does not use layoutParams.
        imageShell.setLayoutParams(new LayoutParams(ScreenUtils.dp2px(getContext(), 9.0F), ScreenUtils.dp2px(getContext(), 9.0F)));
        addView(imageShell);
        // 显示的是目前为止最大的数字
        for (int i = 0; i < String.valueOf(this.number).length(); i++) {
            ImageView digitView = createDigitView(String.valueOf(this.number).charAt(i));
            addView(digitView);
        }
        // Cancelling the previous bounce marks its own listener as cancelled, so only the newest
        // bounce reports onFinished.
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
        scaleAnimator = createScaleAnimator(this, durTime);
        scaleAnimator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Listeners are removed on end so a finished animator cannot report again.
                animator.removeAllListeners();
                if (cancelled) {
                    return;
                }
                changeListener.onFinished();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });
        scaleAnimator.start();
    }


    public void showView(View view) {
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }
        // Both visibility and alpha are reset, since a fade may have left alpha partway down or at
        // zero.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
    }


    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    /**
     * onFinished follows a completed bounce or a number past the target; onFadeOut follows a fade
     * that was not cancelled.
     */
    public interface CopyChangeListener {
        void onFinished();

        void onFadeOut();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setChangeListener(CopyChangeListener listener) {
        changeListener = listener;
    }

    public void setDurTime(long time) {
        durTime = time;
    }

    public void setJumpStep(int step) {
        jumpStep = step;
    }
}
