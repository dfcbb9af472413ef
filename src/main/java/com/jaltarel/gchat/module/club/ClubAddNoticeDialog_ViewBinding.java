/*
 * Connects ClubAddNoticeDialog to its layout. The three input views are looked up as required
 * views and assigned to the dialog's fields. Each of the four buttons gets a
 * DebouncingOnClickListener that calls target.click. The button views are kept in fields so unbind
 * can remove their listeners later. unbind clears everything and may run only once.
 */
package com.jaltarel.gchat.module.club;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.demo.R;

public class ClubAddNoticeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
   */
  private ClubAddNoticeDialog target;

  private View view2131296497;

  private View view2131296545;

  private View view2131296550;

  private View viewIvClose;

  @UiThread
  public ClubAddNoticeDialog_ViewBinding(final ClubAddNoticeDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source or has the wrong type, so the
    // layout must contain all seven ids.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pick_image, "method 'click'");
    view2131296497 = view;
    // This debouncing sits on top of the ClickThrottle check inside click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'click'");
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'click'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    viewIvClose = view;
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
    ClubAddNoticeDialog target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's view references so it no longer holds the destroyed layout.
    target.et_title = null;
    target.et_desc = null;
    target.iv_pic = null;

    // Listeners are removed before the references are dropped, so the buttons stop holding the
    // dialog through their anonymous listeners.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
