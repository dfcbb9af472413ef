/*
 * Shows a loading dialog whose message comes from a string resource or a plain string. onCreate
 * inflates the layout, binds the two text views and calls refreshViews. When a title is set and
 * its view exists, refreshViews starts timerTask, which rewrites the message every second with a
 * cycling run of dots until dismiss removes it. scheduleShow and cancelShowDelay post or withdraw
 * a main-looper message that shows the dialog two seconds later.
 */
package app.dialog;

import app.util.ActivityUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalretec.apppublicmodule.R;

public class LoadingDialog extends Dialog {

    /**
     * Zero means no resource; a non-zero id wins over message in refreshViews.
     */
    public int messageResId = 0;
    public String message = null;
    public String titleText = null;
    public TextView tipsView;
    /**
     * Read only in onCreate, so changing it after the dialog is created does not change whether it
     * can be cancelled.
     */
    public boolean cancelable = true;
    public Handler timerHandler = null;
    public TextView titleView;
    public int dotCount = 0;

    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // The repost comes before the text update, so an exception from setText is logged
            // without ending the once-per-second loop.
            try {
                // 每秒重新投递自身
                timerHandler.postDelayed(timerTask, 1000);

                String append = null;
                // Example: dotCount 6 gives 6 % 4 = 2, so the text shows the message followed by
                // two dots; the next tick shows three, then none.
                switch (dotCount % 4) {
                    case 0:
                        append = "";
                        break;
                    case 1:
                        append = ".";
                        break;
                    case 2:
                        append = "..";
                        break;
                    case 3:
                        append = "...";
                        break;
                }
                tipsView.setText(message + append);
                dotCount++;
            } catch (Exception e) {
                Log.e("倒计时timer", e.toString());
            }
        }
    };

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_style);
    }

    public LoadingDialog(Context context, int messageResId) {
        this(context);
        this.messageResId = messageResId;
    }

    public LoadingDialog(Context context, String message, boolean cancelable) {
        this(context);
        this.cancelable = cancelable;
        this.message = message;

    }

    public final void refreshViews() {
        if (messageResId != 0) {
            tipsView.setText(messageResId);
        } else if (message != null) {
            (tipsView).setText(message);
        }

        // Hides the message line when there is no resource id and the string is null or empty.
        if (messageResId == 0 && TextUtils.isEmpty(message)) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
        }

        // Each call resets the dot count and creates a fresh Handler on the calling thread's
        // looper before posting timerTask at once.
        if (titleText != null && titleView != null) {
            titleView.setText(titleText);
            dotCount = 0;
            timerHandler = new Handler();
            timerHandler.post(timerTask);
        }

    }


    /**
     * Stores the text for later refreshes and ticks; the view is updated only after bindViews has
     * set tipsView and only for non-null text.
     */
    public void setMessage(String message) {
        this.message = message;
        if (this.tipsView != null && message != null) {
            ((TextView) tipsView).setText(message);
        }
    }

    @Override
    public void dismiss() {
        try {
            // The timer callbacks are removed first, so the self-reposting task stops even when
            // the dialog is not showing.
            if (timerHandler != null) {
                timerHandler.removeCallbacks(timerTask);
            }
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True once the dialog is no longer on screen. */
    public boolean isDismissed() {
        return !isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_loading);
        setCancelable(cancelable);
        bindViews();
        refreshViews();
    }

    @Override
    public void show() {
        Activity activity = ActivityUtils.getActivity(getContext());
        // The dialog is not shown when no activity is found for the context, when it is already
        // visible, or when that activity is finishing or destroyed.
        if (activity != null && !this.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
            super.show();
        }
    }

    public final void bindViews() {
        tipsView = findViewById(R.id.tipsLoding);
        titleView = findViewById(R.id.title);
    }


    // 收到延迟消息时显示对话框
    public final Handler dismissHandler = new Handler(Looper.getMainLooper()) {

        // Every message reaching this handler shows the dialog, whatever its code.
        @Override
        public void handleMessage(Message msg) {
            show();
        }
    };

    public void cancelShowDelay(boolean dismissIfShowing) {
        // Removes a pending delayed show; a dialog that is already visible is closed only when
        // dismissIfShowing is true.
        dismissHandler.removeMessages(1);
        if (dismissIfShowing) {
            dismiss();
        }
    }

    public void scheduleShow() {
        // Posts message code 1 with a 2000 ms delay; cancelShowDelay withdraws it by that same
        // code.
        dismissHandler.sendEmptyMessageDelayed(1, 2000);
    }
}
