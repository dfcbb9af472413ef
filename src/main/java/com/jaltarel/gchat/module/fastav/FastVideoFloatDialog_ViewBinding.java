package com.jaltarel.gchat.module.fastav;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

/**
 * Binds the dialog's views from the inflated layout. Every lookup is required and throws if its id
 * is missing.
 */
public class FastVideoFloatDialog_ViewBinding implements Unbinder {
  public FastVideoFloatDialog target;

  public View acceptView;

  public View refuseView;

  @UiThread
  public FastVideoFloatDialog_ViewBinding(FastVideoFloatDialog target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btn_accept' and method 'click'");
    target.btn_accept = Utils.castView(view,
                                                R.id.btn_accept, "field 'btn_accept'", Button.class);
    acceptView = view;
    // Both buttons call the same click method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btn_refuse' and method 'click'");
    target.btn_refuse = Utils.castView(view,
                                                R.id.btn_refuse, "field 'btn_refuse'", Button.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, com.netease.nim.demo.R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
  }

  /**
   * May run only once, and a second call throws. The listeners are cleared so the buttons stop
   * referencing the dialog, and the dialog's view fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    FastVideoFloatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_nick = null;
    target.btn_accept = null;
    target.btn_refuse = null;
    target.tv_tips = null;
    target.tv_count_down = null;

    acceptView.setOnClickListener(null);
    acceptView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
