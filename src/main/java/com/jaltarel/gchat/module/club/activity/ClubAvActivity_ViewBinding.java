/*
 * The constructor looks up each view by id inside source, stores eleven of them in
 * ClubAvActivity's fields and keeps the four clickable ones in its own fields. Clicks on all four
 * go to the same target.click(View), so the activity tells them apart by the view's id. unbind may
 * be called only once; after it the activity's view fields are null and no button reaches the
 * activity.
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
public class ClubAvActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind rejects a second call.
   */
  public ClubAvActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  public View view_iv_close;
  public View view_tv_manager;
  public View view_tv_rank;
  public View view_ivSetting;

  @UiThread
  public ClubAvActivity_ViewBinding(final ClubAvActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from source, or of another type, throws at once with the field named in the
    // message instead of leaving the field null.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", View.class);
    target.bottom_rl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottom_rl'", ViewGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_manager_tips = Utils.findRequiredViewAsType(source, R.id.tv_manager_tips, "field 'tv_manager_tips'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.rl_apply = Utils.findRequiredViewAsType(source, R.id.rl_apply, "field 'rl_apply'", RelativeLayout.class);
    target.iv_host = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'iv_host'", ImageView.class);
    target.globalAnimView = Utils.findRequiredViewAsType(source, R.id.globalAnimView, "field 'globalAnimView'", GlobalAnimView.class);
    target.inputPanel = Utils.findRequiredViewAsType(source, R.id.inputPanel, "field 'inputPanel'", ClubInputPanel.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'messageListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    view_iv_close = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls click once.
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
    view = Utils.findRequiredView(source, R.id.tv_rank, "method 'click'");
    view_tv_rank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'click'");
    view_ivSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before anything else, so a repeated unbind fails at the check instead of
    // touching fields that are already null.
    ClubAvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.bottom_rl = null;
    target.container = null;
    target.iv_level = null;
    target.tv_manager_tips = null;
    target.tv_level = null;
    target.rl_apply = null;
    target.iv_host = null;
    target.globalAnimView = null;
    target.inputPanel = null;
    target.messageListView = null;

    // Each listener holds the activity, so removing it keeps views that outlive the activity from
    // keeping the activity alive.
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_tv_manager.setOnClickListener(null);
    view_tv_manager = null;
    view_tv_rank.setOnClickListener(null);
    view_tv_rank = null;
    view_ivSetting.setOnClickListener(null);
    view_ivSetting = null;
  }
}
