/*
 * Wires the club input panel's views and tap handlers from an inflated view, in the form
 * ButterKnife generates. The constructor looks up each required id in the source view, assigns the
 * panel's fields and routes every button's taps to the panel's click method. unbind reverses this
 * by nulling the panel's fields and detaching every listener, and may run only once.
 */
package com.jaltarel.gchat.module.club;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.yunxin.nertc.nertcvideocall.R;

public class ClubInputPanel_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public ClubInputPanel target;

  /**
   * Each button view is kept here so unbind can detach its listener even after the panel's own
   * fields are nulled.
   */
  public View menuView;

  public View barrageView;

  public View sendView;

  public View diceView;

  public View giftView;

  public View fishGameView;

  public View redPacketView;

  @UiThread
  public ClubInputPanel_ViewBinding(final ClubInputPanel target, View source) {
    this.target = target;

    View view;
    target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
    target.llInputView = Utils.findRequiredViewAsType(source, R.id.ll_inputView, "field 'llInputView'", LinearLayout.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.et_sendMessage, "field 'messageEditText'", EditText.class);
    // The send button is bound as a plain View, so any view type works for that id.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendMessageButtonInInputBar' and method 'click'");
    target.sendMessageButtonInInputBar = view;
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_barrage, "field 'barrageSwitch' and method 'click'");
    target.barrageSwitch = Utils.castView(view, R.id.iv_barrage, "field 'barrageSwitch'", ImageView.class);
    barrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, com.netease.nim.demo.R.id.iv_gift, "field 'iv_gift' and method 'click'");
    target.iv_gift = Utils.castView(view, com.netease.nim.demo.R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, com.netease.nim.demo.R.id.iv_dice, "field 'iv_dice' and method 'click'");
    target.iv_dice = Utils.castView(view, com.netease.nim.demo.R.id.iv_dice, "field 'iv_dice'", ImageView.class);
    diceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_redpacket, "field 'iv_redpacket' and method 'click'");
    target.iv_redpacket = Utils.castView(view, R.id.iv_redpacket, "field 'iv_redpacket'", ImageView.class);
    redPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fish_game, "field 'iv_fish_game' and method 'click'");
    target.iv_fish_game = Utils.castView(view, R.id.iv_fish_game, "field 'iv_fish_game'", ImageView.class);
    fishGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The menu button has no field on the panel; it is only kept here for its listener.
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'click'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubInputPanel target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the panel's view fields are null, so panel methods touching them must not run
    // once bindings are released.
    target.llOption = null;
    target.llInputView = null;
    target.messageEditText = null;
    target.sendMessageButtonInInputBar = null;
    target.barrageSwitch = null;
    target.iv_gift = null;
    target.iv_dice = null;
    target.iv_redpacket = null;
    target.iv_fish_game = null;

    sendView.setOnClickListener(null);
    sendView = null;
    barrageView.setOnClickListener(null);
    barrageView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    diceView.setOnClickListener(null);
    diceView = null;
    redPacketView.setOnClickListener(null);
    redPacketView = null;
    fishGameView.setOnClickListener(null);
    fishGameView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
