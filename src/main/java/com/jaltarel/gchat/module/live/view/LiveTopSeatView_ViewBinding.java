/*
 * Binds the nine child views of a LiveTopSeatView and routes clicks on tv_seat_option and rl_seat
 * to its onClick, keeping both views so that unbind can detach their listeners. Every lookup uses
 * a required-view call, so binding fails if the layout lacks any of these IDs. unbind may run only
 * once: it nulls every bound field on the target and then removes both click listeners.
 */
package com.jaltarel.gchat.module.live.view;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;
import com.jaltarel.gchat.agroom.view.DiceAnimView;
import com.jaltarel.gchat.module.audio.WaveView;

public class LiveTopSeatView_ViewBinding implements Unbinder {
  public LiveTopSeatView target;

  /**
   * Kept only so unbind can remove the listener set on tv_seat_option.
   */
  public View seatOptionView;

  /**
   * Kept only so unbind can remove the listener set on rl_seat.
   */
  public View rlSeatView;

  @UiThread
  public LiveTopSeatView_ViewBinding(final LiveTopSeatView target, View source) {
    this.target = target;

    target.ivSeat = Utils.findRequiredViewAsType(source, R.id.iv_seat, "field 'ivSeat'", ImageView.class);
    target.diceView = Utils.findRequiredViewAsType(source, R.id.dice_view, "field 'diceView'", DiceAnimView.class);
    target.seatBg = Utils.findRequiredViewAsType(source, R.id.seat_bg, "field 'seatBg'", ImageView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
    target.tvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tvSeat'", TextView.class);
    View view;
    // The view is found and cast in two steps because the same reference also gets a click
    // listener and is stored in seatOptionView.
    view = Utils.findRequiredView(source, R.id.tv_seat_option, "field 'tvSeatOption' and method 'onClick'");
    target.tvSeatOption = Utils.castView(view, R.id.tv_seat_option, "field 'tvSeatOption'", TextView.class);
    seatOptionView = view;
    // Clicks go through DebouncingOnClickListener.doClick. LiveTopSeatView.onClick adds its own fast-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seat, "field 'rlSeat' and method 'onClick'");
    target.rlSeat = Utils.castView(view, R.id.rl_seat, "field 'rlSeat'", RelativeLayout.class);
    rlSeatView = view;
    // Both listeners call the same target onClick, which tells the two views apart by their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivLinkState = Utils.findRequiredViewAsType(source, R.id.iv_link_state, "field 'ivLinkState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTopSeatView target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSeat = null;
    target.diceView = null;
    target.seatBg = null;
    target.waveView = null;
    target.tvSeat = null;
    target.tvSeatOption = null;
    target.rlSeat = null;
    target.tvNick = null;
    target.ivLinkState = null;

    // Clearing the listeners drops the anonymous listeners, each of which holds the captured
    // target.
    seatOptionView.setOnClickListener(null);
    seatOptionView = null;
    rlSeatView.setOnClickListener(null);
    rlSeatView = null;
  }
}
