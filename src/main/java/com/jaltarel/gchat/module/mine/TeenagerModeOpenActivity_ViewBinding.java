/*
 * Connects TeenagerModeOpenActivity's text fields and click handler to the inflated layout through
 * ButterKnife. The constructor looks up each required view, stores it on the target, and routes
 * taps on the start button and the title back view to target.onClick. unbind reverses this exactly
 * once, clearing the target's fields and both listeners.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class TeenagerModeOpenActivity_ViewBinding implements Unbinder {
  public TeenagerModeOpenActivity target;

  public View btnTeenagermodeView;

  public View titleBackView;

  @UiThread
  public TeenagerModeOpenActivity_ViewBinding(final TeenagerModeOpenActivity target, View source) {
    this.target = target;

    View view;
    target.content_1 = Utils.findRequiredViewAsType(source, R.id.content_1, "field 'content_1'", TextView.class);
    target.content_2 = Utils.findRequiredViewAsType(source, R.id.content_2, "field 'content_2'", TextView.class);
    // findRequiredView throws when the id is absent from source, so the layout must contain
    // btn_teenagermode, content_1, content_2 and tv_title_back.
    view = Utils.findRequiredView(source, R.id.btn_teenagermode, "field 'btn_teenagermode' and method 'onClick'");
    target.btn_teenagermode = Utils.castView(view, R.id.btn_teenagermode, "field 'btn_teenagermode'", TextView.class);
    btnTeenagermodeView = view;
    // The debouncing listener limits a fast double tap to a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClick'");
    // Kept only so unbind can detach the listener; the activity has no field holding this view.
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagerModeOpenActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_1 = null;
    target.content_2 = null;
    target.btn_teenagermode = null;

    btnTeenagermodeView.setOnClickListener(null);
    btnTeenagermodeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
