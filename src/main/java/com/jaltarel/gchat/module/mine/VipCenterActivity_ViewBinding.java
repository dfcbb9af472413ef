/*
 * Connects VipCenterActivity's views to the inflated layout through ButterKnife and routes buy_tv
 * taps to onViewClicked. Every field is looked up as required, so construction throws if the
 * layout lacks any of these ids. unbind clears the fields and the buy listener and may run only
 * once.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  public VipCenterActivity target;

  public View buyTvView;

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    target.price_rv = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.price_rv, "field 'price_rv'", RecyclerView.class);
    target.action_rv = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.action_rv, "field 'action_rv'", RecyclerView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.nick_name_tv = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.nick_name_tv, "field 'nick_name_tv'", TextView.class);
    target.ic_vip = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.ic_vip, "field 'ic_vip'", ImageView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tip_tv, "field 'tip_tv'", TextView.class);
    // buy_tv is looked up twice, once cast for the field and once as a plain view for the click
    // handler; both lookups use the same id in the same source.
    target.buy_tv = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.buy_tv, "field 'buy_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.price_tv, "field 'price_tv'", TextView.class);
    target.days_tv = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.days_tv, "field 'days_tv'", TextView.class);
    target.info_ll = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.info_ll, "field 'info_ll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.netease.nim.demo.R.id.buy_tv, "method 'onViewClicked'");
    // Kept so unbind can remove the listener after it clears the target's fields.
    buyTvView = view;
    // The debouncing listener limits a quick double tap on buy to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled and only the buy listener is detached below; the back_iv listener
    // that initView sets is not tracked by this binding.
    target.price_rv = null;
    target.action_rv = null;
    target.iv_head = null;
    target.nick_name_tv = null;
    target.ic_vip = null;
    target.tip_tv = null;
    target.buy_tv = null;
    target.price_tv = null;
    target.days_tv = null;
    target.info_ll = null;

    buyTvView.setOnClickListener(null);
    buyTvView = null;
  }
}
