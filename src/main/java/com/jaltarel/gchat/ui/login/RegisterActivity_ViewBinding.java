/*
 * Connects the register layout to RegisterActivity. The constructor finds each required view in
 * source by id and stores it in the activity's fields. It also routes clicks on tv_send_code to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing the fields and the
 * listener, and it works only once.
 */
package com.jaltarel.gchat.ui.login;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jaltarel.gchat.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  public View sendCodeView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVertCode = Utils.findRequiredViewAsType(source, R.id.et_vertcode, "field 'etVertCode'", EditText.class);
    View sendCodeView = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(sendCodeView, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    this.sendCodeView = sendCodeView;
    sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Because target is set to null just below, a second call to unbind fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVertCode = null;
    target.tvSendCode = null;
    target.etPassword = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
