/*
 * Anti-fraud notice dialog whose icon, title, content, tip, tip color and countdown length come
 * from the argument bundle. Back presses and outside taps cannot close it. The acknowledge button
 * stays disabled and shows the remaining seconds until the timer finishes. Dismissal cancels the
 * timer and then notifies the optional DismissListener.
 */
package com.jaltarel.gchat.dialog;

import image.ImageLoader;
import app.imagepicker.ScreenUtils;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import java.util.Locale;

public class AntiFraudDialog extends BaseDialogFragment {
	@BindView(R.id.ivAntiFraudIcon)
	public ImageView ivAntiFraudIcon;
	@BindView(R.id.tvAntiFraudTitle)
	public TextView tvAntiFraudTitle;
	@BindView(R.id.tvAntiFraudTip)
	public TextView tvAntiFraudTip;
	@BindView(R.id.tvAntiFraudContent)
	public TextView tvAntiFraudContent;
	@BindView(R.id.btnAntiFraudKnown)
	public TextView btnAntiFraudKnown;
	@BindView(R.id.ll_bg)
	public View ll_bg;

	public String iconUrl;
	public String title;
	public String content;
	public String tip;
	/**
	 * This default is used when there are no arguments, and again when the tip_color key is
	 * absent.
	 */
	public String tipColor = "#ffee3232";
	/**
	 * The countdown length is in seconds and is converted to milliseconds when the timer is
	 * created.
	 */
	public int countdownSeconds = 10;
	public DismissListener dismissListener;
	public CountDownTimer countdownTimer;

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	@OnClick
	public void click(View view) {
		dismiss();
	}

	@Override
	public boolean cancelOutside() {
		return false;
	}

	@Override
	public int getLayoutID() {
		return R.layout.dialog_anti_fraud;
	}

	@Override
	public int getDialogWidth() {
		return ScreenUtils.screenWidth - ScreenUtils.dp2px(44.0F);
	}

	@Override
	public void init() {
		// This blocks the back key, while cancelOutside returning false blocks outside taps.
		setCancelable(false);

		BaseBundle args = getArguments();
		// Without a bundle, the string fields stay null. TextUtils.isEmpty treats null like "", so
		// the fallbacks below still apply.
		if (args!=null) {
			iconUrl = args.getString("icon_url", "");
			title = args.getString("title", "");
			content = args.getString("content", "");
			tip = args.getString("tip", "");
			tipColor = args.getString("tip_color", "#ffee3232");
			countdownSeconds = args.getInt("time", 10);
		}

		// A missing or empty icon_url falls back to the bundled icon.
		if (!TextUtils.isEmpty(iconUrl)) {
			ImageLoader.loadImage(iconUrl, ivAntiFraudIcon);
		} else {
			ImageLoader.loadImage(R.mipmap.icon_antifraud, ivAntiFraudIcon);
		}

		tvAntiFraudTitle.setText(title);
		tvAntiFraudTip.setText(TextUtils.isEmpty(tip) ? "我只出现一次，自己要多注意哦~" : tip);
		// tip_color must be a string that Color.parseColor accepts, such as #RRGGBB or #AARRGGBB;
		// any other value throws here.
		tvAntiFraudTip.setTextColor(Color.parseColor(tipColor));
		if (!TextUtils.isEmpty(content)) {
			// Turns literal backslash-n pairs in the text into real line breaks, so "a\\nb" is
			// shown as two lines.
			content = content.replace("\\n", "\n");
		}
		tvAntiFraudContent.setText(content);
		// The scrolling movement method lets long content scroll inside the fixed-size TextView.
		tvAntiFraudContent.setMovementMethod(ScrollingMovementMethod.getInstance());

		// The multiplication is done in long, and the timer ticks every 1000ms. The label uses
		// integer division, so 9,990ms remaining shows as 9s. A time of 0 or less goes straight to
		// onFinish, leaving the button enabled.
		countdownTimer = new CountDownTimer(countdownSeconds*1000L, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				btnAntiFraudKnown.setText(String.format(Locale.CHINA, "我知道了（%ds）", millisUntilFinished/1000));
				btnAntiFraudKnown.setEnabled(false);
			}

			@Override
			public void onFinish() {
				btnAntiFraudKnown.setText("我知道了");
				btnAntiFraudKnown.setEnabled(true);
			}
		};
		countdownTimer.start();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Cancelling first stops any later tick from touching the button after the dialog has
		// gone.
		if (countdownTimer!=null) {
			countdownTimer.cancel();
		}
		if (dismissListener!=null) {
			dismissListener.onDismissed();
		}
		super.onDismiss(dialog);
	}

	public interface DismissListener {
		void onDismissed();
	}
}
