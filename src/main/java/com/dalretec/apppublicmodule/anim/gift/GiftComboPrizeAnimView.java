/*
 * Plays queued prize rewards one at a time as a badge that zooms into the centre. start opens the
 * gate, addReward queues a reward, and showNextReward shows the head only when ready is set and no
 * badge is animating. The end of each zoom clears showing and calls showNextReward again. When the
 * queue runs dry, the last badge is removed 2 seconds later unless a new reward cancels that
 * removal.
 */
package com.dalretec.apppublicmodule.anim.gift;

import app.imagepicker.ScreenUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalretec.apppublicmodule.R;
import com.dalretec.modellib.data.model.gift.GiftReward;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

public class GiftComboPrizeAnimView extends RelativeLayout {

    /**
     * True from the moment a badge is shown until its zoom ends; it blocks the next reward
     * meanwhile.
     */
    public boolean showing;
    /**
     * Stays false until start is called, so rewards added earlier only queue up.
     */
    public boolean ready;
    public TextView prizeText;
    public List<GiftReward> rewardQueue = new ArrayList<>();

    public GiftComboPrizeAnimView(@NonNull Context context) {
        super(context);
    }

    public void start() {
        ready = true;
        showNextReward();
    }

    public void addReward(GiftReward reward) {
        rewardQueue.add(reward);
        showNextReward();
    }

    /**
     * Posted 2000 ms after the queue is found empty; it clears the badge.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            removeAllViews();
        }
    };

    public final void animateIn() {
        // Scale runs 4 → 0.5 → 1.2 → 1 over 500 ms, an overshoot then a settle.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 4, 0.5f, 1.2f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 4, 0.5f, 1.2f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(prizeText, scaleX, scaleY)
                .setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only this callback moves the queue on once a badge is showing.
                showing = false;
                showNextReward();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void showNextReward() {
        if (getContext() == null) {
            return;
        }
        // Each call that finds the queue empty posts another hide. A call blocked only by showing
        // or by ready posts nothing, so the current badge stays.
        if (rewardQueue == null || rewardQueue.isEmpty() || showing || !ready) {
            if (rewardQueue != null) {
                if (rewardQueue.isEmpty()) {
                    if (getHandler() != null) {
                        getHandler().postDelayed(hideRunnable, 2000);
                    }
                }
            }
            return;
        }
        // A new badge cancels any pending hide so that it is not removed early.
        if (getHandler() != null) {
            getHandler().removeCallbacks(hideRunnable);
        }
        removeAllViews();
        GiftReward reward = rewardQueue.get(0);
        // A null entry is dropped without showing anything, and the rest of the queue waits for
        // the next start or addReward call.
        if (reward == null) {
            rewardQueue.remove(0);
            return;
        }
        showing = true;
        if (prizeText != null) {
            prizeText = null;
        }
        prizeText = new TextView(getContext());
        prizeText.setTextSize(10);
        prizeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LayoutParams textLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The "normal" style uses a 107x26 dp background with 4 dp top padding; any other or empty
        // style uses 97x54 dp with the text pushed 32 dp down.
        if (!TextUtils.isEmpty(reward.style) && reward.style.equals("normal")) {
            ImageLoader.loadBackground(reward.new_img, prizeText, ScreenUtils.dp2px(107), ScreenUtils.dp2px(26));
            prizeText.setGravity(Gravity.CENTER_HORIZONTAL);
            prizeText.setText(String.format("中得%s金币", reward.gold));
            prizeText.setTextColor(Color.parseColor("#FFE44D"));
            prizeText.setPadding(0, ScreenUtils.dp2px(4), 0, 0);
        } else {
            ImageLoader.loadBackground(reward.new_img, prizeText, ScreenUtils.dp2px(97), ScreenUtils.dp2px(54));
            prizeText.setGravity(Gravity.CENTER_HORIZONTAL);
            prizeText.setTextColor(Color.parseColor("#FFE44D"));
            prizeText.setText(String.format("%s金币", reward.gold));
            prizeText.setPadding(0, ScreenUtils.dp2px(32), 0, 0);
        }
        prizeText.setShadowLayer(1, 1, 1, ContextCompat.getColor(getContext(), R.color.tranc_50));
        textLayoutParams.addRule(CENTER_IN_PARENT, TRUE);
        prizeText.setLayoutParams(textLayoutParams);
        addView(prizeText);
        animateIn();
        // The reward leaves the queue only after its badge is built and its animation started.
        rewardQueue.remove(0);
    }

    public GiftComboPrizeAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftComboPrizeAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
