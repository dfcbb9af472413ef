/*
 * Binds the btn_open field of a NotifyPermissionDialog to the Button with that id under source,
 * and throws if the view is missing or has another type. unbind clears the field.
 */
package com.jaltarel.gchat.dialog;

import com.jaltarel.gchat.R;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class NotifyPermissionDialog_ViewBinding implements Unbinder {
  public NotifyPermissionDialog target;

  @UiThread
  public NotifyPermissionDialog_ViewBinding(NotifyPermissionDialog target, View source) {
    this.target = target;

    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyPermissionDialog target = this.target;
    // target is set to null here, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_open = null;
  }
}
