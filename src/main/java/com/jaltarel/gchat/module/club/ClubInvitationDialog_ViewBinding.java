/*
 * Binds the invitation dialog's views and the two tappable views from an inflated layout, in the
 * form ButterKnife generates. The constructor fills the dialog's fields and routes taps on the
 * option button and close icon to the dialog's click method. unbind nulls those fields and
 * detaches both listeners, and may be called only once.
 */
package com.jaltarel.gchat.module.club;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

public class ClubInvitationDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public ClubInvitationDialog target;

  public View optionView;

  public View closeView;

  /**
   * Any required id missing from source makes this lookup fail at once; both listeners are
   * debouncing ones that forward to target.click.
   */
  @UiThread
  public ClubInvitationDialog_ViewBinding(final ClubInvitationDialog target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_option, "field 'btn_option' and method 'click'");
    target.btn_option = Utils.castView(view, R.id.btn_option, "field 'btn_option'", Button.class);
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The close icon is not stored on the dialog; it is held only in closeView so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, com.netease.nim.demo.R.id.iv_close, "method 'click'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubInvitationDialog target = this.target;
    // Throws when bindings were already released, so unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.btn_option = null;

    optionView.setOnClickListener(null);
    optionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
