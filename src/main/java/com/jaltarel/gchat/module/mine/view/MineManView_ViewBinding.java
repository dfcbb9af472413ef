/*
 * Connects a MineManView to the views under a source view in ButterKnife style. The constructor
 * looks up eight required views, casts them and stores them into the target's fields. It then
 * attaches debounced click listeners to five containers, each of which forwards to onViewClicked.
 * Those five views are kept here so unbind can detach their listeners. unbind clears every field
 * and listener and may run only once, because it drops the target reference first and a second
 * call throws.
 */
package com.jaltarel.gchat.module.mine.view;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class MineManView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also treats null here as the already-cleared
   * marker.
   */
  public MineManView target;

  /**
   * Held only so unbind can remove the click listener set on it; the next four fields serve the
   * same purpose.
   */
  public View payView;

  public View vipView;

  public View earningsView;

  public View realVerifyView;

  public View taskView;

  @UiThread
  public MineManView_ViewBinding(final MineManView target, View source) {
    this.target = target;

    // Scratch variable reused for each of the five click targets.
    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'tvVipTips'", TextView.class);
    target.tvEarningsTips = Utils.findRequiredViewAsType(source, R.id.tv_earnings_tips, "field 'tvEarningsTips'", TextView.class);
    target.rlEarningLabel = Utils.findRequiredViewAsType(source, R.id.rl_earning_label, "field 'rlEarningLabel'", RelativeLayout.class);
    target.tvEarningLabel = Utils.findRequiredViewAsType(source, R.id.tv_earning_label, "field 'tvEarningLabel'", TextView.class);
    target.tvTaskTips = Utils.findRequiredViewAsType(source, R.id.tv_task_tips, "field 'tvTaskTips'", TextView.class);
    target.tv_real_tips = Utils.findRequiredViewAsType(source, R.id.tv_real_tips, "field 'tv_real_tips'", TextView.class);
    target.tv_real_status = Utils.findRequiredViewAsType(source, R.id.tv_real_status, "field 'tv_real_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onViewClicked'");
    payView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable post runs, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_earnings, "method 'onViewClicked'");
    earningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_verify, "method 'onViewClicked'");
    realVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_label, "method 'onViewClicked'");
    taskView = view;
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
    MineManView target = this.target;
    // Clearing target before the fields makes a second unbind fail at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinNum = null;
    target.tvVipTips = null;
    target.tvEarningsTips = null;
    target.rlEarningLabel = null;
    target.tvEarningLabel = null;
    target.tvTaskTips = null;
    target.tv_real_tips = null;
    target.tv_real_status = null;

    // Removing each listener drops the anonymous listener objects that hold the target.
    payView.setOnClickListener(null);
    payView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    earningsView.setOnClickListener(null);
    earningsView = null;
    realVerifyView.setOnClickListener(null);
    realVerifyView = null;
    taskView.setOnClickListener(null);
    taskView = null;
  }
}
