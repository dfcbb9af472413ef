/*
 * Sends clicks on tv_select_photo and tv_select_cancel to SelectPhotoDialog.click through
 * debounced listeners. Both views are kept so that unbind can remove those listeners. The dialog
 * has no bound fields, so nothing is written into it.
 */
package com.jaltarel.gchat.dialog;

import com.jaltarel.gchat.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class SelectPhotoDialog_ViewBinding implements Unbinder {
  public SelectPhotoDialog target;

  /**
   * Holds the tv_select_photo view; viewNegative holds tv_select_cancel.
   */
  public View viewPositive;

  public View viewNegative;

  @UiThread
  public SelectPhotoDialog_ViewBinding(final SelectPhotoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_photo, "method 'click'");
    viewPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_cancel, "method 'click'");
    viewNegative = view;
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
    // Setting target to null makes a second unbind throw here, even though no field of the dialog
    // needs to be reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewPositive.setOnClickListener(null);
    viewPositive = null;
    viewNegative.setOnClickListener(null);
    viewNegative = null;
  }
}
