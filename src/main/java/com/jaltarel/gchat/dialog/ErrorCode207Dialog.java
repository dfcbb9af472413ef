/*
 * Renders an error dialog described by ErrorDialogInfo: a top image, an optional title, content
 * text and a vertical list of generated buttons. Each button takes its colours and HTML text from
 * its ButtonInfo. A button with a positive delay starts dimmed and tagged, and a one-second
 * countdown Runnable rewrites its label with the remaining seconds until it unlocks. Taps on a
 * still-tagged button are ignored; otherwise the button either just dismisses or opens its tag
 * through LinkRouter and then dismisses. setDialogInfo must be called before init, which returns
 * early without it.
 */
package com.jaltarel.gchat.dialog;

import app.imagepicker.ScreenUtils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;

import image.ImageLoader;

import app.manager.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

import link.LinkRouter;

public class ErrorCode207Dialog extends BaseDialogFragment {

    @BindView(R.id.iv_top)
    public ImageView iv_top;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.v_title_space)
    public View v_title_space;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    @BindView(R.id.ll_option)
    public LinearLayout ll_option;

    /**
     * Seconds counted by countdownTask; it starts at zero, advances once per run, and is not reset
     * anywhere in this class.
     */
    public int elapsedSeconds;
    /**
     * Longest delay among the buttons, which decides when the countdown stops rescheduling itself.
     */
    public int maxDelay = 0;

    public ErrorDialogInfo dialogInfo;
    public List<Button> delayedButtons;

    public ErrorCode207Dialog setDialogInfo(ErrorDialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
        // A dialog with status vip logs one statistics event here and another each time a button
        // is tapped.
        if ("vip".equals(dialogInfo.status)) {
            StatisticsUtil.onEvent(getContext(), "VIP_BuyingTips");
        }
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_error_code_207;
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(70);
    }

    @Override
    public void init() {
        if (dialogInfo == null || getContext() == null) {
            return;
        }
        // The top image is forced to the same width as the dialog, screen width minus 70dp.
        iv_top.getLayoutParams().width = ScreenUtils.screenWidth - ScreenUtils.dp2px(70);
        if (TextUtils.isEmpty(dialogInfo.bgimg_url)) {
            iv_top.setImageResource(R.drawable.error_dialog_top_default);
        } else {
            ImageLoader.loadImage(dialogInfo.bgimg_url, iv_top);
        }

        tv_title.setText(TextUtils.isEmpty(dialogInfo.title) ? "" : dialogInfo.title);
        tv_title.setVisibility(TextUtils.isEmpty(dialogInfo.title) ? View.GONE : View.VISIBLE);
        v_title_space.setVisibility(TextUtils.isEmpty(dialogInfo.title) ? View.GONE : View.VISIBLE);
        tv_content.setText(TextUtils.isEmpty(dialogInfo.content) ? "" : dialogInfo.content);

        // Clears earlier buttons so a repeated init does not stack duplicates.
        ll_option.removeAllViews();
        if (dialogInfo.button != null) {
            for (int i = 0; i < dialogInfo.button.size(); i++) {
                final ButtonInfo buttonInfo = dialogInfo.button.get(i);
                if (buttonInfo != null) {
                    Button button = new Button(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(45));
                    params.leftMargin = ScreenUtils.dp2px(15);
                    params.rightMargin = ScreenUtils.dp2px(15);
                    params.bottomMargin = ScreenUtils.dp2px(10);
                    button.setLayoutParams(params);
                    // A colour string that Color.parseColor rejects throws, and the catch falls
                    // back to a stock drawable with a smaller corner radius.
                    try {
                        if (TextUtils.isEmpty(buttonInfo.realmGet$background_color())) {
                            button.setBackgroundResource(R.drawable.common_bg_pink_round30_sp);
                        } else {
                            int radius = ScreenUtils.dp2px(getContext(), 30f);
                            int color = Color.parseColor(buttonInfo.realmGet$background_color());
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setColor(color);
                            gradientDrawable.setCornerRadius(radius);
                            button.setBackground(gradientDrawable);
                        }
                    } catch (Exception e) {
                        button.setBackgroundResource(R.drawable.common_bg_pink_round10_sp);
                    }
                    try {
                        button.setTextColor(TextUtils.isEmpty(buttonInfo.realmGet$text_color()) ? ContextCompat.getColor(getContext(), R.color.white) : Color.parseColor(buttonInfo.realmGet$text_color()));
                    } catch (Exception e) {
                        button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    }
                    setHtmlText(buttonInfo.realmGet$text(), button);
                    button.setTextSize(16);

                    // Sets the delay tag that makes the click listener below ignore taps until the
                    // countdown clears it.
                    trackDelayedButton(buttonInfo, button);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null) {
                                return;
                            }
                            if ("vip".equals(dialogInfo.status)) {
                                StatisticsUtil.onEvent(ErrorCode207Dialog.this.getContext(), "VIP_BuyingTips_Submit");
                            }
                            // Any tag containing closepopup only closes the dialog; every other
                            // tag, including a null one, is handed to LinkRouter before closing.
                            if (buttonInfo.realmGet$tag() != null && buttonInfo.realmGet$tag().contains("closepopup")) {
                                dismiss();
                            } else {
                                LinkRouter.openLink(getActivity(), buttonInfo.realmGet$tag());
                                dismiss();
                            }
                        }
                    });
                    ll_option.addView(button);
                }
            }

            // 倒计时
            if (delayedButtons != null && delayedButtons.size() > 0) {
                // Posting to ll_option runs the first countdown tick once the buttons are
                // attached, so their labels show the full remaining time straight away.
                ll_option.post(countdownTask);
            }
        }
    }

    /**
     * 按钮如果有延时则设置延时显示
     */
    public final void trackDelayedButton(ButtonInfo buttonInfo, Button button) {
        int delay = buttonInfo.realmGet$delay();
        if (delay > 0) {
            if (delay > maxDelay) {
                maxDelay = delay;
            }
            // The delay goes in the plain tag and the raw label under key_value_tag, so the
            // countdown can restore the original HTML text when it ends.
            button.setTag(delay);
            button.setTag(R.id.key_value_tag, buttonInfo.realmGet$text());
            button.setAlpha(0.4f);
            if (delayedButtons == null) {
                delayedButtons = new ArrayList<>();
            }
            delayedButtons.add(button);
        }
    }

    /**
     * Runs once per second on the UI thread. For a 3-second button, the ticks at elapsedSeconds 0,
     * 1 and 2 show (3s), (2s) and (1s). The tick at 3 clears the tag and restores full opacity and
     * the plain label; since 3 is not below maxDelay, no further tick is posted.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (delayedButtons != null) {
                for (Button button : delayedButtons) {
                    // Buttons that are already unlocked have a null tag and are skipped.
                    if (button.getTag() != null && button.getTag(R.id.key_value_tag) != null) {
                        int delay = (int) button.getTag();
                        String text = (String) button.getTag(R.id.key_value_tag);
                        if (elapsedSeconds == delay) {
                            button.setTag(null);
                            button.setAlpha(1f);
                            setHtmlText(text, button);
                        } else {
                            setHtmlText(String.format("%s （%ss）", text, delay - elapsedSeconds), button);
                        }
                    }
                }
            }
            // Stops rescheduling once the longest delay is reached, the dialog is dismissed or the
            // option layout is unbound.
            if (elapsedSeconds < maxDelay && !dismissed && ll_option != null) {
                ll_option.postDelayed(this, 1000);
            }
            elapsedSeconds++;
        }
    };

    // 设置文字
    public final void setHtmlText(String text, Button button) {
        // A null label leaves the button's current text unchanged.
        if (text == null) {
            return;
        }
        // The flags overload of Html.fromHtml exists only from API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            button.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            button.setText(Html.fromHtml(text));
        }
    }
}
