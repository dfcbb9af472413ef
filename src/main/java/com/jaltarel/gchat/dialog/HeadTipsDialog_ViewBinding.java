/*
 * Binds the four HeadTipsDialog view fields to views found under source, and unbind clears them
 * again. Each lookup throws if its id is missing or the view has a different type, so construction
 * fails at once on a layout that does not match.
 */
package com.jaltarel.gchat.dialog;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

public class HeadTipsDialog_ViewBinding implements Unbinder {
  public HeadTipsDialog target;

  @UiThread
  public HeadTipsDialog_ViewBinding(HeadTipsDialog target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_not_pass = Utils.findRequiredViewAsType(source, R.id.tv_not_pass, "field 'tv_not_pass'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_option = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'll_option'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadTipsDialog target = this.target;
    // target doubles as the bound flag: the first unbind succeeds, and any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_not_pass = null;
    target.tv_content = null;
    target.ll_option = null;
  }
}
