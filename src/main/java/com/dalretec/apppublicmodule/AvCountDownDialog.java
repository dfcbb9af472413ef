/*
 * A bottom-anchored, full-width dialog that shows a tip message, an optional minute:second
 * countdown and one action button. The static show method packs the message, the seconds and the
 * button info into the argument bundle. parseBundle reads them back into the fields that init uses
 * to fill the views and start the timer. When the countdown ends, the result listener gets code 1
 * and the dialog dismisses itself. Dismissing or destroying the dialog cancels any running timer.
 */
package com.dalretec.apppublicmodule;

import app.imagepicker.ScreenUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.ButtonInfo;

import app.router.ActionRouter;
import link.LinkRouter;
import router.RouterHolder;

public class AvCountDownDialog extends BaseDialogFragment {
    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    @BindView(R.id.btn_tips)
    public Button btn_tips;

    @BindView(R.id.btn_close)
    public Button btn_close;
    @BindView(R.id.tv_count)
    public TextView tv_count;

    public String tipMessage;
    public int remainingSeconds;
    public ButtonInfo buttonInfo;
    public CountDownTimer countDownTimer;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_av_count_layout;
    }

    @Override
    public void init() {

        // A time of zero hides the counter and starts no timer, so the dialog stays open until the
        // user closes it or taps the button.
        if (remainingSeconds == 0) {
            tv_count.setVisibility(View.INVISIBLE);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            // The seconds become milliseconds, with one tick per second. For example, 90 seconds
            // gives 90000 ms, and the first tick shows about "01:30".
            countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Keeps the field counting down in step with the timer's ticks.
                    remainingSeconds--;
                    tv_count.setText(formatCountdown(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Marks the countdown as done before the listener is told. The listener
                    // receives result code 1 with no data.
                    remainingSeconds = 0;
                    if (resultListener != null) {
                        if (remainingSeconds <= 0) {
                            resultListener.onDialogResult(1, null);
                        }
                    }
                    dismiss();
                }
            };
            countDownTimer.start();
        }

        // An empty or null message leaves the text from the layout in place.
        if (!TextUtils.isEmpty(tipMessage)) {
            tv_tips.setText(tipMessage);
        }
        // With button info present, the label falls back to "确定" when its text is empty. With no
        // button info, the label from the layout stays.
        if (buttonInfo != null) {
            String btnText = "确定";
            if (!TextUtils.isEmpty(buttonInfo.text)) {
                btnText = buttonInfo.text;
            }
            btn_tips.setText(btnText);
        }
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no button info or an empty tag, the button just closes the dialog.
                // Otherwise the link opens only when a router is registered, and the dialog stays
                // open.
                if (buttonInfo == null || TextUtils.isEmpty(buttonInfo.tag)) {
                    dismiss();
                } else {
                    ActionRouter actionRouter = RouterHolder.getRouter();
                    if (actionRouter != null) {
                        LinkRouter.openLink(getActivity(), buttonInfo.tag);
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer can still be pending when the fragment goes away; cancelling stops later ticks
        // from touching its views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also cancels on dismiss, which covers the close button and the link path. Without it,
        // the timer would keep running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        // These keys must match the ones written in show. A missing TIP_TIME reads as 0, which
        // hides the countdown.
        remainingSeconds = bundle.getInt("TIP_TIME");
        tipMessage = bundle.getString("TIP_MSG");
        buttonInfo = (ButtonInfo) bundle.getSerializable("TIP_BTN");
    }

    /**
     * Returns quietly for a null or finishing activity. The cast means the activity must be a
     * FragmentActivity.
     */
    public static void show(Activity activity, String tipMessage, int totalTime, ButtonInfo buttonInfo, ResultListener resultListener) {
        if (activity == null || activity.isFinishing())
            return;
        Bundle bundle = new Bundle();
        bundle.putString("TIP_MSG", tipMessage);
        bundle.putInt("TIP_TIME", totalTime);
        bundle.putSerializable("TIP_BTN", buttonInfo);
        AvCountDownDialog avCountDownDialog = new AvCountDownDialog();
        avCountDownDialog.setArguments(bundle);
        avCountDownDialog.setResultListener(resultListener);
        avCountDownDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    /**
     * Turns milliseconds into whole seconds, then into minutes and leftover seconds, padding each
     * to two digits. For example, 125400 ms becomes 125 s, then 2 min 5 s, giving "02:05". A value
     * of 6000000 ms gives "100:00".
     */
    public static String formatCountdown(long count) {
        String time = "";
        long millisecond = count / 1000;
        long minute = millisecond / 60;
        long second = millisecond % 60;

        if (minute >= 10) {
            time = time + minute + ":";
        } else {
            time = time + "0" + minute + ":";
        }
        if (second >= 10) {
            time = time + second;
        } else {
            time = time + "0" + second;
        }
        return time;
    }

}
