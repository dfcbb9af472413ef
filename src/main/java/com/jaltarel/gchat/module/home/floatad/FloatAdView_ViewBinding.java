/*
 * Wires FloatAdView to its layout. It finds the three image views in the inflated source, stores
 * them in the view's fields, and routes taps on the ad and close buttons to the view's click
 * method. unbind reverses this: it clears the fields and removes both listeners.
 */
package com.jaltarel.gchat.module.home.floatad;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class FloatAdView_ViewBinding implements Unbinder {
  public FloatAdView target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  public View adClickView;

  public View closeClickView;

  @UiThread
  public FloatAdView_ViewBinding(final FloatAdView target, View source) {
    this.target = target;


    // Throws if the layout lacks this id. The description string names the field and method in the
    // error message.
    View adView =
        Utils.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'click'");
    target.iv_ad = Utils.castView(adView, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    adClickView = adView;
    // The debouncing listener ignores a repeat click until the main thread resets it. This adds to
    // the view's own throttle check.
    adView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_bg_ad =
        Utils.findRequiredViewAsType(source, R.id.iv_bg_ad, "field 'iv_bg_ad'", ImageView.class);

    View closeView =
        Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'click'");
    target.iv_close = Utils.castView(closeView, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeClickView = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatAdView target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ad = null;
    target.iv_bg_ad = null;
    target.iv_close = null;

    // Removing the listeners releases the references they hold to the view.
    adClickView.setOnClickListener(null);
    adClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
