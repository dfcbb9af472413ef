/*
 * Binds AgreementTipsDialog's title and content TextViews and routes taps on the disagree and
 * agree views to its onClick through debouncing listeners. Those two click views are kept only
 * here, not on the dialog, so that unbind can detach their listeners. A second unbind throws
 * IllegalStateException.
 */
package com.jaltarel.gchat.dialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class AgreementTipsDialog_ViewBinding implements Unbinder {
	public AgreementTipsDialog target;
	public View disagreeView;
	public View agreeView;

	@UiThread
	public AgreementTipsDialog_ViewBinding(final AgreementTipsDialog agreementTipsDialog, View source) {
		this.target = agreementTipsDialog;
		agreementTipsDialog.agreement_dialog_title = Utils.findRequiredViewAsType(source, R.id.agreement_dialog_title, "field 'agreement_dialog_title'", TextView.class);
		agreementTipsDialog.tv_clause_content = Utils.findRequiredViewAsType(source, R.id.tv_clause_content, "field 'tv_clause_content'", TextView.class);
		// The disagree and agree views are bound only for their click handler, so no dialog field
		// is assigned; the same local variable is reused for both.
		View view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onClick'");
		this.disagreeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				agreementTipsDialog.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
		this.agreeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				agreementTipsDialog.onClick(clickedView);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		AgreementTipsDialog agreementTipsDialog = this.target;
		// A null target means unbind has already run.
		if (agreementTipsDialog==null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		agreementTipsDialog.agreement_dialog_title = null;
		agreementTipsDialog.tv_clause_content = null;
		// Detaching the listeners drops their captured reference to the dialog.
		this.disagreeView.setOnClickListener(null);
		this.disagreeView = null;
		this.agreeView.setOnClickListener(null);
		this.agreeView = null;
	}
}
