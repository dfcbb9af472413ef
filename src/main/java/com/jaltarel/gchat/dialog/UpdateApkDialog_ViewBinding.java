/*
 * Binds an UpdateApkDialog by assigning its title, content and dismiss-button fields from the
 * source view. Taps on the dismiss and option views are routed to its onClick through debouncing
 * listeners. unbind clears the fields and both listeners once, and a second call throws.
 */
package com.jaltarel.gchat.dialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class UpdateApkDialog_ViewBinding implements Unbinder {
  public UpdateApkDialog target;

  public View dismissView;

  public View optionView;

  @UiThread
  public UpdateApkDialog_ViewBinding(UpdateApkDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.tv_content, "field 'tvContent'", TextView.class);
    // The dismiss view is both a field and a click target, so it is looked up once and then cast
    // to Button; castView fails if the view has another type.
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "field 'tvDismiss' and method 'onClick'");
    target.tvDismiss = Utils.castView(view, R.id.tv_dismiss, "field 'tvDismiss'", Button.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option, "method 'onClick'");
    optionView = view;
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
    // The local copy keeps access to the dialog after this.target is nulled, so its fields can
    // still be cleared.
    UpdateApkDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvDismiss = null;

    // Only the two click views carry listeners; the text views need only their fields cleared.
    dismissView.setOnClickListener(null);
    dismissView = null;
    optionView.setOnClickListener(null);
    optionView = null;
  }
}
