/*
 * Fills the five view fields of an UploadApkProgressDialog from its layout root and clears them on
 * unbind. No listeners are attached here, because the dialog sets its own click listeners in init,
 * so only the fields need clearing.
 */
package com.jaltarel.gchat.dialog;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class UploadApkProgressDialog_ViewBinding implements Unbinder {
  public UploadApkProgressDialog target;

  @UiThread
  public UploadApkProgressDialog_ViewBinding(UploadApkProgressDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for typed lookups, if the view has another
    // class; cancel_view is kept as a plain View.
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    target.cancel_view = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancel_view'");
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progress_tv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progress_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadApkProgressDialog target = this.target;
    // Unbinding twice throws, because this.target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel_tv = null;
    target.sure_tv = null;
    target.cancel_view = null;
    target.progress_bar = null;
    target.progress_tv = null;
  }
}
