/*
 * Looks up the rv_rank RecyclerView of a LiveRankView when constructed and sets it to null again
 * on unbind.
 */
package com.jaltarel.gchat.module.live.view;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class LiveRankView_ViewBinding implements Unbinder {
  public LiveRankView target;

  @UiThread
  public LiveRankView_ViewBinding(LiveRankView target, View source) {
    this.target = target;

    target.rv_rank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rv_rank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRankView target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_rank = null;
  }
}
