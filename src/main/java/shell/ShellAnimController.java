/*
 * Adds a temporary text view with the shell total to the activity's content frame at the stored
 * screen position, then moves it up by three times its text size while fading it out over 1.5 s,
 * and removes it at the end. setTotalShell and the location must be set before startAnim;
 * getDuration lets a caller wait for the same length.
 */
package shell;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Plays the shells won with a gift: the total floats up from the shell row of a gift animation
 * and fades out. The caller writes the row's screen position into getLocation() first.
 */
public class ShellAnimController {
    private static final long DURATION_MS = 1500;

    private final int[] location = new int[2];
    private String totalShell;

    public void setTotalShell(String totalShell) {
        this.totalShell = totalShell;
    }

    /**
     * The array that receives the x and y screen position the shells start from.
     */
    public int[] getLocation() {
        return location;
    }

    /**
     * How long the shell animation runs, in milliseconds.
     */
    public long getDuration() {
        return DURATION_MS;
    }

    public void startAnim(Context context) {
        Activity activity = findActivity(context);
        // Nothing plays without a live activity or with an empty total.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(totalShell)) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        int[] origin = new int[2];
        content.getLocationOnScreen(origin);

        TextView shellView = new TextView(activity);
        shellView.setText("+" + totalShell);
        shellView.setTextColor(Color.parseColor("#FFE44D"));
        shellView.setTextSize(14);
        shellView.setShadowLayer(1, 1, 1, Color.parseColor("#80000000"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // Screen coordinates become margins in the content frame by subtracting its own screen
        // origin: a row at (300, 800) under a frame starting at (0, 72) gives margins 300 and 728.
        params.leftMargin = location[0] - origin[0];
        params.topMargin = location[1] - origin[1];
        content.addView(shellView, params);

        // getTextSize is in pixels, so the 14 sp text at density 3 is 42 px and the view rises 126
        // px.
        float rise = -3 * shellView.getTextSize();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(shellView, "translationY", 0f, rise),
                ObjectAnimator.ofFloat(shellView, "alpha", 1f, 0f));
        set.setDuration(DURATION_MS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps finished texts from piling up in the content
                // frame.
                content.removeView(shellView);
            }
        });
        set.start();
    }

    private static Activity findActivity(Context context) {
        // Walks the chain of wrapped contexts until it meets an activity; an application context
        // ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
