/*
 * Binds the editContent and startText fields of the dialog to views under source, and sends
 * debounced clicks on btn_submit to its click method. unbind sets both fields to null and removes
 * the submit listener. A second call to unbind throws.
 */
package com.jaltarel.gchat.dialog;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class SetSayHelloAddTextDialog_ViewBinding implements Unbinder {
  public SetSayHelloAddTextDialog target;

  /**
   * This view is kept only so that unbind can remove its listener, since the dialog has no field
   * for this button.
   */
  public View viewBtnSubmit;

  @UiThread
  public SetSayHelloAddTextDialog_ViewBinding(final SetSayHelloAddTextDialog target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.startText = Utils.findRequiredViewAsType(source, R.id.start_text, "field 'startText'", TextView.class);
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
    SetSayHelloAddTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.startText = null;

    // Removing the listener drops the view's link to the anonymous class, which captures the
    // dialog.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
