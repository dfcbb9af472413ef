package app.imagepicker;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.jaltarel.gchat.R;

import java.lang.ref.WeakReference;

/**
 * Counts down before a new SMS code may be asked for: the label shows the seconds left and is
 * disabled, then reads "get code" again. onFinish also stops a running count (screens call it when
 * they close).
 */
public class ResendCodeTimer extends CountDownTimer {
    private final WeakReference<Activity> activityRef;
    private final TextView label;

    public ResendCodeTimer(Activity activity, long millisInFuture, long countDownInterval, TextView label) {
        super(millisInFuture, countDownInterval);
        this.activityRef = new WeakReference<>(activity);
        this.label = label;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            cancel();
            return;
        }
        label.setEnabled(false);
        label.setText(activity.getString(R.string.resend_code_countdown, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        cancel();
        label.setEnabled(true);
        label.setText(R.string.get_vert_code);
    }
}
