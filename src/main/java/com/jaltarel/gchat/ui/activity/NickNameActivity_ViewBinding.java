/*
 * ButterKnife-style binder for NickNameActivity: assigns the nickname field and delete icon to the
 * activity and routes debounced icon clicks to the no-argument onViewClicked. unbind nulls both
 * fields and removes the listener, and it throws if called twice.
 */
package com.jaltarel.gchat.ui.activity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  public NickNameActivity target;

  /**
   * Keeps the delete icon so unbind can remove its click listener after the target's fields are
   * nulled.
   */
  public View clearView;

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target, View source) {
    this.target = target;

    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no parameter, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;
    target.ivDelete = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
