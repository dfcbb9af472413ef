/*
 * Attaches TeenagerModeSetPasswordActivity's title, code input and submit button to the inflated
 * layout through ButterKnife and sends submit taps to viewClick. The binding keeps its own
 * reference to the button, so unbind can remove the listener after it clears the target's fields;
 * unbind may run only once.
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
import com.pingan.baselibs.widget.CodeEditText;

public class TeenagerModeSetPasswordActivity_ViewBinding implements Unbinder {
  public TeenagerModeSetPasswordActivity target;

  public View btnSetPasswordView;

  @UiThread
  public TeenagerModeSetPasswordActivity_ViewBinding(final TeenagerModeSetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_teenagermode_set_password = Utils.findRequiredViewAsType(source, R.id.title_teenagermode_set_password, "field 'title_teenagermode_set_password'", TextView.class);
    target.code_et_teenagermode_set_password = Utils.findRequiredViewAsType(source, R.id.code_et_teenagermode_set_password, "field 'code_et_teenagermode_set_password'", CodeEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_teenagermode_set_password, "field 'btn_teenagermode_set_password' and method 'viewClick'");
    // The button is stored with no cast, matching the View-typed field on the activity.
    target.btn_teenagermode_set_password = view;
    btnSetPasswordView = view;
    // The debouncing listener limits a fast double tap to a single viewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagerModeSetPasswordActivity target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_teenagermode_set_password = null;
    target.code_et_teenagermode_set_password = null;
    target.btn_teenagermode_set_password = null;

    btnSetPasswordView.setOnClickListener(null);
    btnSetPasswordView = null;
  }
}
