/*
 * Connects ClubCreateActivity to its inflated layout: the constructor finds the avatar image, the
 * name field and the create button, stores them in the activity's fields, and forwards clicks on
 * the avatar and the button to onclick. unbind reverses this exactly once, clearing the activity's
 * fields and both click listeners.
 */
package com.jaltarel.gchat.module.club.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.yunxin.nertc.nertcvideocall.R;

public class ClubCreateActivity_ViewBinding implements Unbinder {
  public ClubCreateActivity target;

  public View viewBtnCreate;

  public View viewIvHead;

  @UiThread
  public ClubCreateActivity_ViewBinding(final ClubCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onclick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    viewIvHead = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before calling onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btn_create' and method 'onclick'");
    target.btn_create = Utils.castView(view, R.id.btn_create, "field 'btn_create'", Button.class);
    viewBtnCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubCreateActivity target = this.target;
    // A second unbind fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.et_name = null;
    target.btn_create = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewBtnCreate.setOnClickListener(null);
    viewBtnCreate = null;
  }
}
