/*
 * Centered, non-cancellable privacy dialog. init builds a title and a body containing two tappable
 * spans, and each span opens an agreement page in the browser. Agree stores has_agreed in the
 * privacy_agreement preferences, calls application.agreePrivacy, reports code 100 to
 * resultListener and then dismisses. Disagree dismisses, finishes the activity's task affinity and
 * exits the process. needsAgreement reads the same file and key, so both places must keep the same
 * names.
 */
package com.jaltarel.gchat.dialog;

import util.AppInfoUtils;
import app.imagepicker.ScreenUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.jaltarel.gchat.RabbitApplication;

import app.browser.ActivityRouter;

public class AgreementTipsDialog extends BaseDialogFragment {
	@BindView(R.id.agreement_dialog_title)
	public TextView agreement_dialog_title;
	@BindView(R.id.tv_clause_content)
	public TextView tv_clause_content;
	public RabbitApplication application;

	/**
	 * A null context returns false, so the dialog is not requested. A flag that has never been
	 * written returns true.
	 */
	public static boolean needsAgreement(Context context)  {
		if (context==null) {
			return false;
		}
		SharedPreferences sp = context.getSharedPreferences("privacy_agreement", Context.MODE_PRIVATE);
		return !sp.getBoolean("has_agreed", false);
	}

	@Override
	public boolean cancelOutside() {
		return false;
	}

	@Override
	public int getGravity() {
		return Gravity.CENTER;
	}

	@Override
	public void init() {
		// Without an attached context and activity, getString and the spans below would fail, so
		// the dialog closes at once.
		if (getContext()==null || getActivity()==null) {
			dismiss();
			return;
		}
		agreement_dialog_title.setText(String.format(getString(R.string.agreement_dialog_title_format), AppInfoUtils.getAppName(BaseApplication.getInstance())));
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// Each title is its own SpannableString, so its span covers exactly its own characters,
		// from 0 to its length, and no neighbouring text becomes tappable.
		SpannableString ss_clause = new SpannableString("《用户协议》");
		SpannableString ss_title = new SpannableString("《隐私权政策》");

		ss_clause.setSpan(userAgreementSpan(), 0, ss_clause.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss_title.setSpan(privacyPolicySpan(), 0, ss_title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(String.format(getString(R.string.agreement_dialog_content), AppInfoUtils.getAppName(BaseApplication.getInstance())))
				.append(ss_clause)
				.append("和")
				.append(ss_title)
				.append("，点击同意即表示你已阅读并同意全部条款。");

		tv_clause_content.setText(builder);
		// A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
		tv_clause_content.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@NonNull
	public final ClickableSpan privacyPolicySpan() {
		return new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				try {
					if (getActivity()!=null) {
						String url = "https://provider.example/help/privacy.php";
						// Adds a _t query parameter holding the Base64 of the package-name bytes.
						// NO_WRAP keeps a line break out of the URL.
						url = String.format("%s?_t=%s", url, Base64.encodeToString(getActivity().getPackageName().getBytes(), Base64.NO_WRAP));
						ActivityRouter.openBrowserSimple(getActivity(), url, null, true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Both spans use the same link color.
				ds.setColor(Color.parseColor("#35A6F3"));
				ds.setUnderlineText(false);       //去掉下划线
			}
		};
	}

	@NonNull
	public final ClickableSpan userAgreementSpan() {
		return new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if (getActivity()!=null) {
					String url = "https://provider.example/help/policy.html";
					ActivityRouter.openBrowserSimple(getActivity(), url, null, true);
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(Color.parseColor("#35A6F3"));
				ds.setUnderlineText(false);       //去掉下划线
			}
		};
	}

	/**
	 * This does nothing without a context. apply writes asynchronously, but the in-memory value is
	 * visible to later reads straight away.
	 */
	public final void setAgreed(boolean agreed) {
		if (getContext()==null) {
			return;
		}
		SharedPreferences.Editor edit = getContext().getSharedPreferences("privacy_agreement", Context.MODE_PRIVATE).edit();
		edit.putBoolean("has_agreed", agreed).apply();
	}

	@OnClick
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_disagree:
				dismiss();
				if (getActivity()!=null) {
					// The process exits only when an activity is present; otherwise only the
					// dismiss happens.
					getActivity().finishAffinity();
					System.exit(0);
				}
				break;
			case R.id.tv_agree:
				// The flag is persisted before the application and the listener are told, so any
				// check they make already sees it as agreed.
				setAgreed(true);
				if (application!=null) {
					application.agreePrivacy();
				}
				if (resultListener!=null) {
					// 100 is the result code this dialog sends on agreement; the data argument is
					// null.
					resultListener.onDialogResult(100, null);
				}
				dismiss();
				break;
		}
	}

	@Override
	public int getLayoutID() {
		return R.layout.dialog_agreement_tips;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getActivity()!=null) {
			// Set here and not in a constructor, because the activity is only reachable once the
			// view exists. agreePrivacy is skipped if this is still null.
			application = (RabbitApplication) getActivity().getApplication();
		}
	}

	@Override
	public void parseBundle(Bundle bundle) {
		super.parseBundle(bundle);
	}

	@Override
	public int getDialogWidth() {
		// The dialog width is the screen width minus 80dp. For example, at density 3 on a 1080px
		// screen that gives 1080 − 240 = 840px.
		return ScreenUtils.screenWidth - ScreenUtils.dp2px(getContext(), 80.0F);
	}
}
