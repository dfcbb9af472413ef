/*
 * Connects a MineWoManView to its layout. The constructor looks up eight display views and assigns
 * them into the target's public fields, then attaches a debouncing click listener to five rows,
 * all forwarding to the target's onViewClicked. The rows are kept in fields so that unbind can
 * detach their listeners and clear every reference. Each instance binds once, on the UI thread,
 * and unbind may run only once.
 */
package com.jaltarel.gchat.module.mine.view;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class MineWoManView_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind treats null as the sign that bindings were
	 * already cleared.
	 */
	public MineWoManView target;

	/**
	 * These row references are held only so unbind can remove their listeners.
	 */
	public View walletView;
	public View vipShopView;
	public View earningsView;
	public View realVerifyView;
	public View taskCenterView;

	@UiThread
	public MineWoManView_ViewBinding(MineWoManView target, View source) {
		this.target = target;

		View view;
		// Each lookup is required: a missing id or a view of the wrong type throws during
		// construction, and the quoted field or method name appears in the error message.
		target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.mine_coin_num, "field 'tvCoinNum'", TextView.class);
		target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.mine_vip_open, "field 'tvVipTips'", TextView.class);
		target.tvEarningsTips = Utils.findRequiredViewAsType(source, R.id.tvEarningsTips, "field 'tvEarningsTips'", TextView.class);
		target.rlEarningLabel = Utils.findRequiredViewAsType(source, R.id.rlEarningLabel, "field 'rlEarningLabel'", RelativeLayout.class);
		target.tvEarningLabel = Utils.findRequiredViewAsType(source, R.id.tvEarningLabel, "field 'tvEarningLabel'", TextView.class);

		target.tvTaskTips = Utils.findRequiredViewAsType(source, R.id.tvTaskTips, "field 'tvTaskTips'", TextView.class);

		target.tv_real_tips = Utils.findRequiredViewAsType(source, R.id.tv_real_tips, "field 'tv_real_tips'", TextView.class);

		target.tv_real_status = Utils.findRequiredViewAsType(source, R.id.tv_real_status, "field 'tv_real_status'", TextView.class);

		view = Utils.findRequiredView(source, R.id.mine_wallet, "method 'onViewClicked'");
		walletView = view;
		// The debouncing listener drops further clicks until its reset has been posted to the main
		// thread, so a double tap does not open the same screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mine_vip_shop, "method 'onViewClicked'");
		vipShopView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mine_earnings, "method 'onViewClicked'");
		earningsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});




		view = Utils.findRequiredView(source, R.id.real_verifly, "method 'onViewClicked'");
		realVerifyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});



		view = Utils.findRequiredView(source, R.id.mine_task_center, "method 'onViewClicked'");
		taskCenterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MineWoManView target = this.target;
		// A second unbind throws IllegalStateException here instead of failing later on fields
		// that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before anything else, so any later call is caught by the check above.
		this.target = null;

		target.tvCoinNum = null;
		target.tvVipTips = null;
		target.tvEarningsTips = null;
		target.rlEarningLabel = null;
		target.tvEarningLabel = null;
		target.tvTaskTips = null;
		target.tv_real_tips = null;
		target.tv_real_status = null;

		// The anonymous listeners capture the target view, so they are removed before the
		// references are dropped; otherwise each row would keep the target reachable.
		walletView.setOnClickListener(null);
		walletView = null;
		vipShopView.setOnClickListener(null);
		vipShopView = null;
		earningsView.setOnClickListener(null);
		earningsView = null;
		realVerifyView.setOnClickListener(null);
		realVerifyView = null;
		taskCenterView.setOnClickListener(null);
		taskCenterView = null;
	}
}
