/*
 * Connects the layout's views to the Huawei mine fragment's fields and sends clicks from the
 * header image, the arrow and the settings label to its onViewClicked. The constructor looks up
 * each required view and keeps the three clickable views in its own fields so unbind can take
 * their listeners off. unbind clears the fragment's fields and listeners once; a second call
 * throws because target is already null.
 */
package com.jaltarel.gchat.module.mine;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

/**
 * MineFragmentHuawei  绑定类
 */
public class MineFragmentHuawei_ViewBinding implements Unbinder {
  public MineFragmentHuawei target;

  public View ivBgHeadView;
  public View arrowView;
  public View settingsView;

  @UiThread
  public MineFragmentHuawei_ViewBinding(MineFragmentHuawei target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'ivHead'", ImageView.class);

    // The view with id iv_head fills field iv_bg_head and is also a click source, while the avatar
    // field comes from iv_mine_avatar.
    View viewIvBgHead = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_bg_head' and method 'onViewClicked'");
    target.iv_bg_head = Utils.castView(viewIvBgHead, R.id.iv_head, "field 'iv_bg_head'", ImageView.class);
    ivBgHeadView=viewIvBgHead;
    // The debouncing listener ignores a click arriving right after another, so a fast double tap
    // is handled once.
    viewIvBgHead.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.tvName = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'content_rv'", RecyclerView.class);
    target.function_rv = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'function_rv'", RecyclerView.class);

    View arrowClickView = Utils.findRequiredView(source, R.id.tv_arrow_right, "method 'onViewClicked'");
    arrowView=arrowClickView;
    arrowClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View settingsClickView = Utils.findRequiredView(source, R.id.tv_settings, "method 'onViewClicked'");
    settingsView=settingsClickView;
    settingsClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
  @Override
  @CallSuper
  public void unbind() {
    MineFragmentHuawei target = this.target;
    // Nulling target right after the check marks the binding as spent before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.iv_bg_head = null;
    target.tvName = null;
    target.tv_age = null;
    target.tvId = null;
    target.content_rv = null;
    target.function_rv = null;
    // Listeners are removed through this binding's own references, because the fragment's fields
    // were just set to null.
    ivBgHeadView.setOnClickListener(null);
    ivBgHeadView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
