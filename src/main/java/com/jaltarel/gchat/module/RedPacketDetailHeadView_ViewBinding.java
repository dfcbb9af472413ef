/*
 * Binds a RedPacketDetailHeadView's five view fields to views found by ID under the given source,
 * and clears them again on unbind. A lookup throws if an ID is missing or the view has a different
 * type. unbind throws if the bindings were already cleared.
 */
package com.jaltarel.gchat.module;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

public class RedPacketDetailHeadView_ViewBinding implements Unbinder {
  public RedPacketDetailHeadView target;

  @UiThread
  public RedPacketDetailHeadView_ViewBinding(RedPacketDetailHeadView target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.tv_coin_num = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tv_coin_num'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDetailHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above
    // instead of clearing the fields twice.
    this.target = null;

    target.iv_head = null;
    target.tv_remark = null;
    target.tv_from = null;
    target.tv_coin_num = null;
    target.tv_total = null;
  }
}
