/*
 * Shows a number as a horizontal row of digit images and counts it upward by itself until it
 * passes maxNumber. updateNumber draws the current number, then either runs a scale bounce whose
 * end calls stepNumber (changeType 1), or posts stepNumber after durTime (any other changeType).
 * stepNumber advances number and calls updateNumber again, and the loop repeats until number
 * exceeds maxNumber. At that point running goes false and onFinished fires. setTargetNumber
 * changes maxNumber at any time: a running loop picks up the new target on its next step, and an
 * idle view restarts only when asked to update immediately.
 */
package com.dalretec.apppublicmodule.anim.gift;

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

public class GiftNumberView extends LinearLayout implements Animator.AnimatorListener {
    public int number = 1;
    /**
     * True from the first drawn value until updateNumber sees a number past its target.
     */
    public boolean running = false;
    public NumberChangeListener changeListener;
    public long durTime = 50L;
    public int jumpStep = 1;
    public int changeType = 2;
    /**
     * The value the count stops at; stepNumber reads it on every step.
     */
    public int maxNumber;
    // 数字宽度和高度的布局参数
    public LayoutParams layoutParams;

    public GiftNumberView(Context context) {
        super(context);
        initView();
    }

    public GiftNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setmLayoutParams(LayoutParams mLayoutParams) {
        this.layoutParams = mLayoutParams;
    }

    public final ImageView createDigitView(char digit) {
        ImageView view = new ImageView(getContext());
        switch (digit) {
            case '0': view.setImageResource(R.drawable.number_0); break;
            case '1': view.setImageResource(R.drawable.number_1); break;
            case '2': view.setImageResource(R.drawable.number_2); break;
            case '3': view.setImageResource(R.drawable.number_3); break;
            case '4': view.setImageResource(R.drawable.number_4); break;
            case '5': view.setImageResource(R.drawable.number_5); break;
            case '6': view.setImageResource(R.drawable.number_6); break;
            case '7': view.setImageResource(R.drawable.number_7); break;
            case '8': view.setImageResource(R.drawable.number_8); break;
            case '9': view.setImageResource(R.drawable.number_9); break;
        }
        // All digit views share this params object, so setmLayoutParams affects only digits built
        // afterwards.
        view.setLayoutParams(layoutParams);
        return view;
    }

    public final ObjectAnimator createScaleAnimator(View target, long duration) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 2.0f, 0.8f, 1.2f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 2.0f, 0.8f, 1.2f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY).setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    /**
     * A target below the current number makes the next step jump straight down to it, because
     * stepNumber clamps any number that differs from maxNumber and lies above maxNumber -
     * jumpStep.
     */
    public void setTargetNumber(int number, boolean updateImmediately) {
        maxNumber = number;
        // While running, the loop reads maxNumber on its next step, so starting it here would run
        // a second loop at the same time.
        if (!running && updateImmediately) {
            updateNumber(this.number, number);
        }
    }

    public void updateNumber(int number, int targetValue) {
        if (getContext() == null) return;
        if (number > targetValue) {
            running = false;
            if (changeListener != null) changeListener.onFinished();
            return;
        }
        running = true;
        if (targetValue > maxNumber) {
            maxNumber = targetValue;
        }
        // In the loop this.number has already been set by stepNumber, so this only matters for
        // external calls.
        if (number > this.number) {
            this.number = number;
        }
        removeAllViews();
        for (int i = 0; i < String.valueOf(this.number).length(); i++) {
            addView(createDigitView(String.valueOf(this.number).charAt(i)));
        }
        // changeType 1 advances once per bounce of durTime ms; other values advance on a plain
        // delay with no scaling.
        if (changeType == 1) {
            ObjectAnimator animator = createScaleAnimator(this, durTime);
            animator.addListener(this);
            animator.start();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    stepNumber();
                }
            }, durTime);
        }
    }

    // 按步长递增数字，步长随数字增大而加快
    private void stepNumber() {
        int addNumber = number;
        // Example: number 5, maxNumber 8, jumpStep 2 gives the steps 7, then 8 (clamped because 7
        // > 6), then 10, which ends the loop in updateNumber.
        int maxPossible = maxNumber - jumpStep;
        if (number > maxPossible && number != maxNumber) {
            addNumber = maxNumber;
        } else {
            addNumber += jumpStep;
            // Acceleration applies only when changeType is 2: from 1 with jumpStep 1 the count
            // goes 11, then 12 (even, so the step becomes 2), then 14 (step 3), 17, then 20 (step
            // 4); above 1000 the step grows by 10 instead of 1.
            if (addNumber > 10 && changeType == 2 && addNumber % 2 == 0) {
                if (addNumber > 1000) {
                    jumpStep += 10;
                } else {
                    jumpStep += 1;
                }
            }
        }
        this.number = addNumber;
        updateNumber(number, maxNumber);
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Removing this listener before cancel() means any callback the cancel triggers reaches
        // nothing, so each bounce drives exactly one step.
        animator.removeAllListeners();
        animator.cancel();
        stepNumber();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * Called once the count has passed its target.
     */
    public interface NumberChangeListener {
        void onFinished();
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setChangeListener(NumberChangeListener listener) {
        changeListener = listener;
    }

    public void setDurTime(long time) {
        durTime = time;
    }

    public void setJumpStep(int step) {
        // The step is also raised by stepNumber during counting when changeType is 2, so a value
        // set here is only where the step starts.
        jumpStep = step;
    }
}
