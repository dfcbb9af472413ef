/*
 * Copies DynamicDetailActivity's views from its layout into the activity's fields and sends clicks
 * on tv_title_back and tv_report to the activity's onClick. Every lookup is required, so a missing
 * id or wrong view type throws during construction. The two clickable views are also kept in this
 * binding's own fields. That way unbind can remove their listeners after it has cleared the
 * activity's fields.
 */
package com.jaltarel.gchat.module.dynamic;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.rabbit.GlobalAnimView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  public DynamicDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; reportView does the same for tv_report.
   */
  public View titleBackView;

  public View reportView;

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are called separately because the untyped view is also needed
    // for the listener; the local is reused for tv_report.
    view = Utils.findRequiredView(source, R.id.tv_title_back, "field 'tv_title_back' and method 'onClick'");
    target.tv_title_back = Utils.castView(view, R.id.tv_title_back, "field 'tv_title_back'", TextView.class);
    titleBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onClick'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", VerticalRecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_gift_parent, "field 'parent'", RelativeLayout.class);
    target.iv_praise_anim = Utils.findRequiredViewAsType(source, R.id.iv_praise_anim, "field 'iv_praise_anim'", RelativeLayout.class);
    // This id comes from the com.netease.yunxin.nertc.nertcvideocall R class, not the app's own R.
    target.globalAnimView = Utils.findRequiredViewAsType(source, com.netease.yunxin.nertc.nertcvideocall.R.id.v_glob_anim, "field 'globalAnimView'", GlobalAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_back = null;
    target.tv_title_name = null;
    target.tv_report = null;
    target.recyclerView = null;
    target.parent = null;
    target.iv_praise_anim = null;
    target.globalAnimView = null;

    // Listeners are detached from the saved views, not through the activity's fields, which are
    // already null at this point.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
