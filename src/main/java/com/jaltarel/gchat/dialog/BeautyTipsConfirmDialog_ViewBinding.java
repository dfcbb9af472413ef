/*
 * Binds BeautyTipsConfirmDialog's link text view and attaches a debouncing click listener to the
 * confirm button that calls the dialog's click method. unbind clears both and throws if it runs a
 * second time.
 */
package com.jaltarel.gchat.dialog;

import com.jaltarel.gchat.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 下载提示弹窗
 *
 * @see BeautyTipsConfirmDialog
 */
public class BeautyTipsConfirmDialog_ViewBinding implements Unbinder {
  public BeautyTipsConfirmDialog target;

  /**
   * The confirm button has no field in the dialog, so this reference is the only handle unbind has
   * for removing its listener.
   */
  public View clickView;

  @UiThread
  public BeautyTipsConfirmDialog_ViewBinding(final BeautyTipsConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.tv_download_link = Utils.findRequiredViewAsType(source, R.id.tv_download_link, "field 'tv_download_link'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok_confirm, "method 'click'");
    clickView = view;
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
    BeautyTipsConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_download_link = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
