/*
 * Finds each view the PreFastVideoView needs in source by id, sets it on the matching target
 * field, and routes its seven tappable views to target.click. References to those seven views are
 * kept here so that unbind can remove their listeners. unbind clears every field and may be called
 * only once.
 */
package com.jaltarel.gchat.module.fastav;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.jaltarel.gchat.module.audio.WaveView;

public class PreFastVideoView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs. unbind uses this to refuse a second call.
   */
  public PreFastVideoView target;

  /**
   * Kept apart from target's own fields because unbind sets those fields to null before it clears
   * the listeners.
   */
  public View ivStateView;
  public View ivCloseView;
  public View btnStartView;
  public View btnOrdinaryView;
  public View btnHighView;
  public View typeUnlimitedView;
  public View typeDifferentView;

  /**
   * Each find call fails with an exception if the id is missing from source or the view has the
   * wrong type. The description string names the field and method in that error.
   */
  @UiThread
  public PreFastVideoView_ViewBinding(PreFastVideoView target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    View view;
    // iv_state is both a field and a tap source, so it is found once, cast to ImageView, kept for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_state, "field 'iv_state' and method 'click'");
    target.iv_state = Utils.castView(view, R.id.iv_state, "field 'iv_state'", ImageView.class);
    ivStateView = view;
    // The debouncing listener drops taps that follow the previous one too quickly, so a double tap
    // calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    target.v_wave = Utils.findRequiredViewAsType(source, R.id.v_wave, "field 'v_wave'", WaveView.class);
    view = Utils.findRequiredView(source, com.netease.nim.demo.R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, com.netease.nim.demo.R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
    target.tvTipsDesc = Utils.findRequiredViewAsType(source, R.id.tv_tips_desc, "field 'tvTipsDesc'", TextView.class);
    // btnStart is declared as a plain View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'click'");
    target.btnStart = view;
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ordinary, "field 'btn_ordinary' and method 'click'");
    target.btn_ordinary = view;
    btnOrdinaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_high, "field 'btn_high' and method 'click'");
    target.btn_high = view;
    btnHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both type tabs send their taps to click, which switches isDifferentType.
    view = Utils.findRequiredView(source, R.id.type_unlimited_ll, "field 'type_unlimited_ll' and method 'click'");
    target.type_unlimited_ll = view;
    typeUnlimitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_different_ll, "field 'type_different_ll' and method 'click'");
    target.type_different_ll = view;
    typeDifferentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The bottom panels are typed View, so they are found with no type check.
    target.bottom_unlimited_ll = Utils.findRequiredView(source, R.id.bottom_unlimited_ll, "field 'bottom_unlimited_ll'");
    target.bottom_different_ll = Utils.findRequiredView(source, R.id.bottom_different_ll, "field 'bottom_different_ll'");
    // The text views below only take text and are not tap sources, so they get no listener.
    target.type_unlimited_tv = Utils.findRequiredViewAsType(source, R.id.type_unlimited_tv, "field 'type_unlimited_tv'", TextView.class);
    target.type_different_tv = Utils.findRequiredViewAsType(source, R.id.type_different_tv, "field 'type_different_tv'", TextView.class);
    target.normal_tips_tv = Utils.findRequiredViewAsType(source, R.id.normal_tips_tv, "field 'normal_tips_tv'", TextView.class);
    target.normal_tv = Utils.findRequiredViewAsType(source, R.id.normal_tv, "field 'normal_tv'", TextView.class);
    target.free_time_tv = Utils.findRequiredViewAsType(source, R.id.free_time_tv, "field 'free_time_tv'", TextView.class);
    target.ordinary_tips_tv = Utils.findRequiredViewAsType(source, R.id.ordinary_tips_tv, "field 'ordinary_tips_tv'", TextView.class);
    target.ordinary_limit_tv = Utils.findRequiredViewAsType(source, R.id.ordinary_limit_tv, "field 'ordinary_limit_tv'", TextView.class);
    target.ordinary_btn = Utils.findRequiredViewAsType(source, R.id.ordinary_btn, "field 'ordinary_btn'", TextView.class);
    target.ordinary_times_tv = Utils.findRequiredViewAsType(source, R.id.ordinary_times_tv, "field 'ordinary_times_tv'", TextView.class);
    target.high_limit_tv = Utils.findRequiredViewAsType(source, R.id.high_limit_tv, "field 'high_limit_tv'", TextView.class);
    target.high_btn = Utils.findRequiredViewAsType(source, R.id.high_btn, "field 'high_btn'", TextView.class);
    target.high_times_tv = Utils.findRequiredViewAsType(source, R.id.high_times_tv, "field 'high_times_tv'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is set to null on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    PreFastVideoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null lets the target stop holding the views.
    target.iv_head = null;
    target.iv_state = null;
    target.ll_state = null;
    target.v_wave = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.tvTipsTitle = null;
    target.tvTipsDesc = null;
    target.btnStart = null;
    target.btn_ordinary = null;
    target.btn_high = null;
    target.type_unlimited_ll = null;
    target.type_different_ll = null;
    target.bottom_unlimited_ll = null;
    target.bottom_different_ll = null;
    target.type_unlimited_tv = null;
    target.type_different_tv = null;
    target.normal_tips_tv = null;
    target.normal_tv = null;
    target.free_time_tv = null;
    target.ordinary_tips_tv = null;
    target.ordinary_limit_tv = null;
    target.ordinary_btn = null;
    target.ordinary_times_tv = null;
    target.high_limit_tv = null;
    target.high_btn = null;
    target.high_times_tv = null;

    // Uses the saved references, because target's fields are already null at this point. After
    // this the views no longer call target.click.
    ivStateView.setOnClickListener(null);
    ivStateView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnOrdinaryView.setOnClickListener(null);
    btnOrdinaryView = null;
    btnHighView.setOnClickListener(null);
    btnHighView = null;
    typeUnlimitedView.setOnClickListener(null);
    typeUnlimitedView = null;
    typeDifferentView.setOnClickListener(null);
    typeDifferentView = null;
  }
}
