/*
 * The constructor finds each view by id inside source, assigns twelve of them to
 * ClubAvPublicActivity's fields and keeps the six clickable ones in its own fields. Clicks on all
 * six go to one target.click(View), which must branch on the clicked view's id. After unbind the
 * activity's view fields are null, none of the six views calls back, and a second unbind throws.
 */
package com.jaltarel.gchat.module.club.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltarel.gchat.module.club.ClubInputPanel;
import com.netease.nim.uikit.rabbit.GlobalAnimView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.demo.R;

/**
 * Binds the room's views and sends clicks on its buttons to click. unbind reverses it.
 */
public class ClubAvPublicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is the sign that the bindings are already gone.
   */
  public ClubAvPublicActivity target;

  /**
   * Held only so that unbind can take the click listeners off these views again.
   */
  public View view_iv_close;
  public View view_rl_rank;
  public View view_tv_add_notice;
  public View view_tv_manager;
  public View view_rl_app;
  public View view_tv_notice;

  @UiThread
  public ClubAvPublicActivity_ViewBinding(final ClubAvPublicActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from source, or bound to a view of the wrong class, throws here and names the
    // field, so a layout mismatch fails when the screen is built.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.iv_host = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'iv_host'", ImageView.class);
    target.tv_manager_tips = Utils.findRequiredViewAsType(source, R.id.tv_manager_tips, "field 'tv_manager_tips'", TextView.class);
    // tv_notice and tv_add_notice are both fields and click targets: the same view is looked up
    // once as a TextView for the activity and once more to attach its listener.
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_add_notice = Utils.findRequiredViewAsType(source, R.id.tv_add_notice, "field 'tv_add_notice'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.rl_apply = Utils.findRequiredViewAsType(source, R.id.rl_apply, "field 'rl_apply'", RelativeLayout.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.inputPanel, "field 'inputPanel'", ClubInputPanel.class);
    target.globalAnimView = Utils.findRequiredViewAsType(source, R.id.globalAnimView, "field 'globalAnimView'", GlobalAnimView.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    view_iv_close = view;
    // The debouncing listener ignores a click that comes right after another, so a fast double tap
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rank, "method 'click'");
    view_rl_rank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This lookup returns the same view already stored in target.tv_add_notice.
    view = Utils.findRequiredView(source, R.id.tv_add_notice, "method 'click'");
    view_tv_add_notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "method 'click'");
    view_tv_manager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app, "method 'click'");
    view_rl_app = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'click'");
    view_tv_notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared before the fields are nulled, so any later unbind stops at the
    // check.
    ClubAvPublicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.iv_host = null;
    target.tv_manager_tips = null;
    target.tv_notice = null;
    target.tv_add_notice = null;
    target.tv_level = null;
    target.rl_apply = null;
    target.iv_level = null;
    target.inputPanel = null;
    target.globalAnimView = null;
    target.messageListView = null;
    target.rlRoot = null;

    // Without these calls the listeners, each holding the activity, would keep it reachable
    // through its views.
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_rl_rank.setOnClickListener(null);
    view_rl_rank = null;
    view_tv_add_notice.setOnClickListener(null);
    view_tv_add_notice = null;
    view_tv_manager.setOnClickListener(null);
    view_tv_manager = null;
    view_rl_app.setOnClickListener(null);
    view_rl_app = null;
    view_tv_notice.setOnClickListener(null);
    view_tv_notice = null;
  }
}
