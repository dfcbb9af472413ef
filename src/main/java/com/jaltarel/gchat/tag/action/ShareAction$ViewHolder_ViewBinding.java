/*
 * Binds views for a ShareAction.ViewHolder in the ButterKnife style. The constructor finds six
 * required views in the source view by id, checks their types and stores them in the holder's
 * fields. unbind() clears those fields and the target reference, so a binding can be released only
 * once.
 */
package com.jaltarel.gchat.tag.action;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class ShareAction$ViewHolder_ViewBinding implements Unbinder {
  public ShareAction.ViewHolder target;

  @UiThread
  public ShareAction$ViewHolder_ViewBinding(ShareAction.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has the wrong class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvWeixinCircle = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_weixinCircle, "field 'tvWeixinCircle'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvQzone = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_qzone, "field 'tvQzone'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.btn_close, "field 'btnClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAction.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind() call fails fast here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvWeixin = null;
    target.tvWeixinCircle = null;
    target.tvQq = null;
    target.tvQzone = null;
    target.btnClose = null;
  }
}
