/*
 * Connects NotifySettingActivity to its layout. Each required view is looked up in source, cast to
 * its type and stored on the activity, and the clickable ones get a listener that forwards to
 * onClick. The two check-state drawables are loaded from the source view's context. unbind undoes
 * this once, clearing the activity's view fields and detaching every listener it attached.
 */
package com.jaltarel.gchat.module.mine;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.demo.R;

public class NotifySettingActivity_ViewBinding implements Unbinder {
  public NotifySettingActivity target;

  /**
   * References to the clickable views, kept so unbind can still reach them to remove their
   * listeners after the activity's own fields are cleared.
   */
  public View checkboxAcceptMsgView;
  public View checkboxAcceptVideoView;
  public View ringMsgView;
  public View vibrateMsgView;
  public View ringCallView;
  public View vibrateCallView;
  public View msgFloatView;
  public View backView;

  /**
   * findRequiredView throws if an id is absent from the layout, so each view named here must exist
   * in the inflated layout; the text argument names the field and method for that error message.
   */
  @UiThread
  public NotifySettingActivity_ViewBinding(NotifySettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.checkbox_accept_msg, "field 'checkboxAcceptMsg' and method 'onClick'");
    target.checkboxAcceptMsg = Utils.castView(view, R.id.checkbox_accept_msg, "field 'checkboxAcceptMsg'", TextView.class);
    checkboxAcceptMsgView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after an earlier one, ahead of
    // the ClickThrottle check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_accept_video, "field 'checkboxAcceptVideo' and method 'onClick'");
    target.checkboxAcceptVideo = Utils.castView(view, R.id.checkbox_accept_video, "field 'checkboxAcceptVideo'", TextView.class);
    checkboxAcceptVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ring_msg, "field 'ring_msg' and method 'onClick'");
    target.ring_msg = Utils.castView(view, R.id.ring_msg, "field 'ring_msg'", TextView.class);
    ringMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vibrate_msg, "field 'vibrate_msg' and method 'onClick'");
    target.vibrate_msg = Utils.castView(view, R.id.vibrate_msg, "field 'vibrate_msg'", TextView.class);
    vibrateMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ring_call, "field 'ring_call' and method 'onClick'");
    target.ring_call = Utils.castView(view, R.id.ring_call, "field 'ring_call'", TextView.class);
    ringCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vibrate_call, "field 'vibrate_call' and method 'onClick'");
    target.vibrate_call = Utils.castView(view, R.id.vibrate_call, "field 'vibrate_call'", TextView.class);
    vibrateCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_msg_float is bound as a plain field with no listener, since the activity only changes its
    // visibility.
    target.ll_msg_float = Utils.findRequiredViewAsType(source, R.id.ll_msg_float, "field 'll_msg_float'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.msg_float, "field 'msg_float' and method 'onClick'");
    target.msg_float = Utils.castView(view, R.id.msg_float, "field 'msg_float'", TextView.class);
    msgFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is bound only for its click, and the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The drawables are resolved through ContextCompat with the layout's context, and unbind
    // leaves them in place.
    Context context = source.getContext();
    target.check = ContextCompat.getDrawable(context, R.drawable.module_mine_select_yes);
    target.uncheck = ContextCompat.getDrawable(context, R.drawable.module_mine_select_no);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySettingActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxAcceptMsg = null;
    target.checkboxAcceptVideo = null;
    target.ring_msg = null;
    target.vibrate_msg = null;
    target.ring_call = null;
    target.vibrate_call = null;
    target.ll_msg_float = null;
    target.msg_float = null;

    // Listeners are removed through the saved views rather than the activity's fields, which were
    // nulled just above; tv_back never had a field.
    checkboxAcceptMsgView.setOnClickListener(null);
    checkboxAcceptMsgView = null;
    checkboxAcceptVideoView.setOnClickListener(null);
    checkboxAcceptVideoView = null;
    ringMsgView.setOnClickListener(null);
    ringMsgView = null;
    vibrateMsgView.setOnClickListener(null);
    vibrateMsgView = null;
    ringCallView.setOnClickListener(null);
    ringCallView = null;
    vibrateCallView.setOnClickListener(null);
    vibrateCallView = null;
    msgFloatView.setOnClickListener(null);
    msgFloatView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
