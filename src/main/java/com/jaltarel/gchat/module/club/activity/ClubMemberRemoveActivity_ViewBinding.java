/*
 * Connects ClubMemberRemoveActivity's layout views to its fields and sends taps on tv_all and
 * tv_send to its click method. Every lookup is a required one, so a layout lacking one of these
 * ids fails when binding rather than later. unbind reverses the work, clearing the activity's view
 * fields and detaching both listeners.
 */
package com.jaltarel.gchat.module.club.activity;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class ClubMemberRemoveActivity_ViewBinding implements Unbinder {
  public ClubMemberRemoveActivity target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  public View tvAllView;
  public View tvSendView;

  @UiThread
  public ClubMemberRemoveActivity_ViewBinding(ClubMemberRemoveActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'click'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    // The debouncing listener lets a quick double tap reach click just once, so select-all is not
    // toggled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // tv_send has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'click'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubMemberRemoveActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_all = null;
    target.tv_tips = null;

    // Clearing the listeners stops these views from holding on to the activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
