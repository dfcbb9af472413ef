/*
 * Looks up the five required views of ErrorCode207Dialog in the inflated layout and assigns them
 * to the dialog's public fields. It attaches no listeners, since the dialog builds its buttons
 * itself. unbind nulls those fields and throws if the binding was already cleared.
 */
package com.jaltarel.gchat.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.yunxin.nertc.nertcvideocall.R;

public class ErrorCode207Dialog_ViewBinding implements Unbinder {
  public ErrorCode207Dialog target;

  @UiThread
  public ErrorCode207Dialog_ViewBinding(ErrorCode207Dialog target, View source) {
    this.target = target;

    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // The title id is read from the com.netease.nim.demo resource class rather than the imported R
    // used for the other ids.
    target.tv_title = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.v_title_space = Utils.findRequiredView(source, R.id.v_title_space, "field 'v_title_space'");
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_option = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'll_option'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorCode207Dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.iv_top = null;
    target.tv_title = null;
    target.v_title_space = null;
    target.tv_content = null;
    target.ll_option = null;
  }
}
