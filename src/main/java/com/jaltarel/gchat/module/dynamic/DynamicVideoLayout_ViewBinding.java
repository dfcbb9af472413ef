/*
 * Binds videoView and iv_play on a DynamicVideoLayout and sends clicks on both to its onClick
 * through DebouncingOnClickListener, which drops repeat clicks that come in quick succession. Each
 * view is also kept in a field of its own so unbind can detach its listener. unbind throws if it
 * has already been called.
 */
package com.jaltarel.gchat.module.dynamic;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.jaltarel.gchat.module.dynamic.wxplayer.WxPlayer;

public class DynamicVideoLayout_ViewBinding implements Unbinder {
  public DynamicVideoLayout target;

  public View videoViewContainer;

  public View ivPlayContainer;

  @UiThread
  public DynamicVideoLayout_ViewBinding(DynamicVideoLayout target, View source) {
    this.target = target;

    View view;
    // Each view is looked up once as a plain View, cast to its field type, and kept in a container
    // field.
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onClick'");
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", WxPlayer.class);
    videoViewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    ivPlayContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicVideoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.iv_play = null;

    // Clearing the listeners stops the views from calling into the layout after unbind.
    videoViewContainer.setOnClickListener(null);
    videoViewContainer = null;
    ivPlayContainer.setOnClickListener(null);
    ivPlayContainer = null;
  }
}
