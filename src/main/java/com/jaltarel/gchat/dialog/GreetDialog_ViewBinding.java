/*
 * Connects a GreetDialog to its inflated layout. The constructor finds each required view under
 * source, stores it in the dialog's fields, and sends clicks on three of them to the dialog's
 * onClick. Those three clickable views are also kept here so that unbind can remove their
 * listeners later. unbind can run only once.
 */
package com.jaltarel.gchat.dialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class GreetDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value means the bindings have already been cleared.
   */
  public GreetDialog target;

  public View viewBtnGreet;

  public View viewTvNext;

  public View viewBtnClose;

  @UiThread
  public GreetDialog_ViewBinding(final GreetDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception that names the quoted field if the id is missing
    // under source. A layout that lacks any of these views therefore stops construction.
    target.sp_content = Utils.findRequiredViewAsType(source, R.id.case_list, "field 'sp_content'", Spinner.class);
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.rv_greet = Utils.findRequiredViewAsType(source, R.id.greet_list, "field 'rv_greet'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_greet, "field 'btn_greet' and method 'onClick'");
    target.btn_greet = Utils.castView(view, R.id.btn_greet, "field 'btn_greet'", Button.class);
    viewBtnGreet = view;
    // The debounced listener passes a burst of rapid taps to onClick once, not once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_close has no field in the dialog, so only its listener is bound. viewBtnClose keeps the
    // view so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_content = null;
    target.v_bg = null;
    target.rv_greet = null;
    target.btn_greet = null;
    target.tv_next = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // anonymous listeners that capture the dialog.
    viewBtnGreet.setOnClickListener(null);
    viewBtnGreet = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
