/*
 * Provides dice and view animations. rollDice plays a rolling drawable on an ImageView and then
 * shows a fixed face, and getDiceResId maps a face value to its drawable. The other methods build
 * ObjectAnimator or AnimatorSet instances, which the caller must start.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.pingan.baselibs.R;

import app.imagepicker.ScreenUtils;

public class DiceAnimUtils {
    public interface DiceRollListener{
        void onRollStart(int result);
        void onRollEnd(int result);
    }

    public interface DiceResultListener{
        void onDiceResult();
    }

    public static void rollDice(ImageView view, final int duration, int value, final DiceResultListener listener) {
        // Values outside 1 to 6 return without touching the view, which keeps the diceImages index
        // below in range.
        if (view == null || view.getContext() == null || value < 1 || value > 6) {
            return;
        }
        final Context context = view.getContext();
        final int[] diceImages = {
                R.drawable.ic_dice_1, R.drawable.ic_dice_2, R.drawable.ic_dice_3, R.drawable.ic_dice_4, R.drawable.ic_dice_5, R.drawable.ic_dice_6
        };
        // anim_rolling must be an AnimationDrawable resource, or this cast throws.
        final AnimationDrawable animDie = (AnimationDrawable) context.getResources().getDrawable(R.drawable.anim_rolling);
        final int finalValue = value;
        final int toSetId = diceImages[finalValue - 1];
        view.setImageDrawable(animDie);
        animDie.start();
        // The face image replaces the rolling animation after a fixed 3000 ms, and onDiceResult
        // fires after that. For example, value 4 ends on ic_dice_4.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setImageResource(toSetId);
                if (listener != null) {
                    listener.onDiceResult();
                }
            }
        }, 3000);
    }

    /**
     * 应用动画
     */
    public static ObjectAnimator scaleAndFade(View view, int time, float from, float to, float... params) {
        // params are scale keyframes shared by both axes, while alpha runs from from to to over
        // time milliseconds.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", params);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", params);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", from, to);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY,alpha).setDuration(time);
    }

    public static ObjectAnimator createPropertyAnimator(View view, String property, float from, float to, int duration, TimeInterpolator interpolator) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(property, from, to);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, holder);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Chains three translationX moves that total 3000 ms. The view moves in from -distance to 0
     * over 500 ms, drifts 20 px over 2000 ms, then moves out to ScreenUtils.screenWidth plus
     * distance over 500 ms.
     */
    public static AnimatorSet createSlideShakeAnimation(final int distance, final View ivShark) {
        final ObjectAnimator askTranslationIn = createPropertyAnimator(ivShark, "translationX",
                -distance, 0.0f, 500, new AccelerateInterpolator());
        final ObjectAnimator askTranslationShark = createPropertyAnimator(ivShark, "translationX",
                0f, 20.0f, 2000, new DecelerateInterpolator());
        final ObjectAnimator askTranslationOut = createPropertyAnimator(ivShark, "translationX",
                20.0f, ScreenUtils.screenWidth + distance, 500, new AccelerateInterpolator());
        final AnimatorSet scoreAnimator = new AnimatorSet();
        // before and after both anchor on askTranslationShark, so the order is in, drift, out.
        scoreAnimator.play(askTranslationIn).before(askTranslationShark);
        scoreAnimator.play(askTranslationOut).after(askTranslationShark);
        return scoreAnimator;
    }

    public static int getDiceResId(int value){
        final int[] diceImages = {
                R.drawable.ic_dice_1, R.drawable.ic_dice_2, R.drawable.ic_dice_3, R.drawable.ic_dice_4, R.drawable.ic_dice_5, R.drawable.ic_dice_6
        };
        // Out-of-range values return 0 instead of throwing. 0 is not a valid resource id, so
        // callers can test for it.
        if(value > 6 || value <=0){
            return 0;
        }
        return diceImages[value-1];
    }
}
