/*
 * Butter Knife binding for the countdown dialog. It looks up the four views by id, stores them in
 * the dialog's fields, and sets those fields back to null on unbind.
 */
package com.dalretec.apppublicmodule;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class AvCountDownDialog_ViewBinding implements Unbinder {
  public AvCountDownDialog target;

  @UiThread
  public AvCountDownDialog_ViewBinding(AvCountDownDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.btn_tips = Utils.findRequiredViewAsType(source, R.id.btn_tips, "field 'btn_tips'", Button.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", Button.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvCountDownDialog target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;
    target.btn_tips = null;
    target.btn_close = null;
    target.tv_count = null;
  }
}
