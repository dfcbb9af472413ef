/*
 * Wires the share dialog layout's five buttons to LiveShareDialog.onClick. The constructor looks
 * up each view by id, keeps it in a field and installs a listener that forwards the clicked view.
 * unbind undoes this once, removing every listener and clearing the references so the dialog and
 * its views are no longer linked.
 */
package com.jaltarel.gchat.module.live.dialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class LiveShareDialog_ViewBinding implements Unbinder {
  public LiveShareDialog target;

  public View viewShareWechat;

  public View viewShareMoment;

  public View viewShareQq;

  public View viewShareQzone;

  public View viewCancel;

  @UiThread
  public LiveShareDialog_ViewBinding(final LiveShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source lacks the id, and the string names the bound method for
    // that error message.
    view =
        Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onClick'");
    viewShareWechat = view;
    // Every listener forwards the raw view unchanged, so onClick has to tell the buttons apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_share_moment, "method 'onClick'");
    viewShareMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_share_qzone, "method 'onClick'");
    viewShareQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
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
    // A second unbind throws because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, since the listener captures the target
    // dialog and would keep it reachable from the view.
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareMoment.setOnClickListener(null);
    viewShareMoment = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareQzone.setOnClickListener(null);
    viewShareQzone = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
