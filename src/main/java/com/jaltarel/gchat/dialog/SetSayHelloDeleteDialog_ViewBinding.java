/*
 * Sends debounced clicks on btn_cancel and btn_submit to SetSayHelloDeleteDialog.click, which
 * tells them apart by view id. Both views are kept so that unbind can remove their listeners.
 * unbind sets target to null first, so a second call throws.
 */
package com.jaltarel.gchat.dialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class SetSayHelloDeleteDialog_ViewBinding implements Unbinder {
  public SetSayHelloDeleteDialog target;

  public View viewBtnCancel;

  public View viewBtnSubmit;

  @UiThread
  public SetSayHelloDeleteDialog_ViewBinding(final SetSayHelloDeleteDialog target, View source) {
    this.target = target;

    View view;
    // This lookup throws if the id is missing, and the message names the bound method.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'click'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'click'");
    viewBtnSubmit = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous classes, which capture the dialog.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
