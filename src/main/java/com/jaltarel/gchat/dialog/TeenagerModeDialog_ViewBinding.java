/*
 * Wires the confirm button and the set-password text of a TeenagerModeDialog to the dialog's
 * onClick through debouncing listeners, and keeps both views so unbind can detach them later. The
 * constructor must receive the dialog's root view, and unbind may run only once.
 */
package com.jaltarel.gchat.dialog;

import com.jaltarel.gchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class TeenagerModeDialog_ViewBinding implements Unbinder {
  public TeenagerModeDialog target;

  public View firstView;

  public View secondView;

  @UiThread
  public TeenagerModeDialog_ViewBinding(TeenagerModeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a layout without the button fails
    // when binding rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.btn_ok_confirm, "method 'onClick'");
    firstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teenager_set_password, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw, so each listener and view field is
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
  }
}
