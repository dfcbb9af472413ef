/*
 * Connects LiveIncomingDialog to its layout. The constructor looks up the avatar, the nickname and
 * the two tip text views and stores them in the dialog's fields. It wires the reject, accept and
 * open buttons to the dialog's single onClick, which tells them apart by view id. The button views
 * are kept here so unbind can detach their listeners and clear every reference it set.
 */
package com.jaltarel.gchat.module.live.dialog;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

public class LiveIncomingDialog_ViewBinding implements Unbinder {
  public LiveIncomingDialog target;

  /**
   * Kept only so unbind can remove this button's click listener later.
   */
  public View rejectButton;

  public View acceptButton;

  public View openButton;

  @UiThread
  public LiveIncomingDialog_ViewBinding(LiveIncomingDialog target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.tipsBottom = Utils.findRequiredViewAsType(source, R.id.tips_bottom, "field 'tipsBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reject_button, "method 'onClick'");
    rejectButton = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run the
    // reject, accept or open action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_button, "method 'onClick'");
    acceptButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_button, "method 'onClick'");
    openButton = view;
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
    LiveIncomingDialog target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNick = null;
    target.tips = null;
    target.tipsBottom = null;

    // Listeners are detached before the references are dropped, so the buttons stop calling into a
    // dialog that is no longer bound.
    rejectButton.setOnClickListener(null);
    rejectButton = null;
    acceptButton.setOnClickListener(null);
    acceptButton = null;
    openButton.setOnClickListener(null);
    openButton = null;
  }
}
