/*
 * Binds the et_content EditText of ClubTextEditActivity and clears it on unbind. The lookup is
 * required, so a layout without et_content fails when binding, and calling unbind a second time
 * throws IllegalStateException.
 */
package com.jaltarel.gchat.module.club.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class ClubTextEditActivity_ViewBinding implements Unbinder {
  public ClubTextEditActivity target;

  @UiThread
  public ClubTextEditActivity_ViewBinding(ClubTextEditActivity target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubTextEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
  }
}
