/*
 * Binds SetPasswordActivity's views from the inflated layout: the four EditTexts and the send-code
 * TextView go into the activity's fields, and clicks on the send-code view and on the commit
 * button both call target.commit through debouncing listeners. The clicked views are kept so
 * unbind can detach their listeners and clear the activity's fields.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  public SetPasswordActivity target;

  public View sendCodeView;

  public View commitView;

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'et_pwd_new'", EditText.class);
    target.et_pwd_sure = Utils.findRequiredViewAsType(source, R.id.et_pwd_sure, "field 'et_pwd_sure'", EditText.class);
    // One lookup serves as both the tv_send_code field and a click source; the description string
    // names both for the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'commit'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    // btn_commit has no field in the activity, so it is held only in commitView for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Makes unbind single-use: a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_pwd_new = null;
    target.et_pwd_sure = null;
    target.tv_send_code = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
