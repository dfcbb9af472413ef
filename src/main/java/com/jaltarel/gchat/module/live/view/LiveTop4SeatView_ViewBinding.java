/*
 * Fills seatViews on a LiveTop4SeatView with the four seat views found by ID, in order seatView0
 * to seatView3, and clears the list on unbind.
 */
package com.jaltarel.gchat.module.live.view;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class LiveTop4SeatView_ViewBinding implements Unbinder {
  public LiveTop4SeatView target;

  @UiThread
  public LiveTop4SeatView_ViewBinding(LiveTop4SeatView target, View source) {
    this.target = target;

    // The array order fixes each seat's list position, which LiveTop4SeatView.init turns into its
    // index and color; findRequiredViewAsType throws if any of the four IDs is missing from the
    // layout.
    target.seatViews = Utils.listFilteringNull(new LiveTopSeatView[]{
        Utils.findRequiredViewAsType(source, R.id.seatView0, "field 'seatViews'", LiveTopSeatView.class),
        Utils.findRequiredViewAsType(source, R.id.seatView1, "field 'seatViews'", LiveTopSeatView.class),
        Utils.findRequiredViewAsType(source, R.id.seatView2, "field 'seatViews'", LiveTopSeatView.class),
        Utils.findRequiredViewAsType(source, R.id.seatView3, "field 'seatViews'", LiveTopSeatView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTop4SeatView target = this.target;
    // A repeated unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seatViews = null;
  }
}
