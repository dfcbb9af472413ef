/*
 * Binds BlogFragment's view fields to views found by id under a source view, and routes clicks on
 * four of them to onViewClicked through debouncing listeners. unbind undoes this by clearing the
 * fields and listeners. It must run only once per binding.
 */
package com.jaltarel.gchat.module.blogs;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.netease.yunxin.nertc.nertcvideocall.R;

public class BlogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  public BlogFragment target;

  /**
   * This field and the three below keep the clickable views so unbind can remove their listeners
   * after the target's fields are cleared.
   */
  public View tvFailTipsView;

  public View btnSendView;

  public View btnMineView;

  public View llNewsTipsView;

  @UiThread
  public BlogFragment_ViewBinding(final BlogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and the
    // method it serves.
    view = Utils.findRequiredView(source, R.id.tv_fail_tips, "field 'tv_fail_tips' and method 'onViewClicked'");
    target.tv_fail_tips = view;
    tvFailTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onViewClicked'");
    // castView checks the found view against ImageView before it is assigned.
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", ImageView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine, "field 'btn_mine' and method 'onViewClicked'");
    target.btn_mine = Utils.castView(view, R.id.btn_mine, "field 'btn_mine'", ImageView.class);
    btnMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so each is found and type-checked in a single call.
    target.viewPager = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_news_tips, "field 'll_news_tips' and method 'onViewClicked'");
    target.ll_news_tips = Utils.castView(view, R.id.ll_news_tips, "field 'll_news_tips'", LinearLayout.class);
    llNewsTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_top_unread = Utils.findRequiredViewAsType(source, R.id.tv_top_unread, "field 'tv_top_unread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local, then clears the field first, so a second call fails fast.
    BlogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fail_tips = null;
    target.btn_send = null;
    target.btn_mine = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.ll_news_tips = null;
    target.iv_head = null;
    target.tv_tips = null;
    target.tv_top_unread = null;

    // The listeners are removed here, after the target's fields are nulled, because these retained
    // references are the only way to reach the views.
    tvFailTipsView.setOnClickListener(null);
    tvFailTipsView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnMineView.setOnClickListener(null);
    btnMineView = null;
    llNewsTipsView.setOnClickListener(null);
    llNewsTipsView = null;
  }
}
