/*
 * Connects ChargeCoinActivity's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view by id, assigns it to the activity, and wires debounced click
 * listeners that call click(View), while the root view calls onClick(). It keeps the views it gave
 * listeners to, so unbind can clear the activity's fields and detach those listeners; unbind works
 * only once.
 */
package com.dalretec.apppublicmodule.module.mine;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalretec.apppublicmodule.R;

public class ChargeCoinActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. The null check in unbind depends on this to
   * detect a second call.
   */
  public ChargeCoinActivity target;

  /**
   * These fields keep the views that received listeners, because the activity's own fields are
   * nulled before the listeners are removed.
   */
  public View viewAccountDetail;

  public View viewVip;

  public View viewToVip;

  public View viewBack;

  public View viewCoupon;

  public View viewSource;

  @UiThread
  public ChargeCoinActivity_ViewBinding(final ChargeCoinActivity target, View source) {
    this.target = target;

    View view;
    target.tvRestMoney = Utils.findRequiredViewAsType(source, R.id.tv_rest_money, "field 'tvRestMoney'", TextView.class);
    target.rcyclvProduct = Utils.findRequiredViewAsType(source, R.id.rcyclv_product, "field 'rcyclvProduct'", RecyclerView.class);
    // A required lookup fails when the id is missing from the layout. The description string names
    // the field and method for that error, and castView then checks that the view has the expected
    // type.
    view = Utils.findRequiredView(source, R.id.tv_account_detail, "field 'tv_account_detail' and method 'click'");
    target.tv_account_detail = Utils.castView(view, R.id.tv_account_detail, "field 'tv_account_detail'", TextView.class);
    viewAccountDetail = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the same page
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'click'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    viewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_vip, "field 'tvToVip' and method 'click'");
    target.tvToVip = Utils.castView(view, R.id.tv_to_vip, "field 'tvToVip'", TextView.class);
    viewToVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.iv_charge_action = Utils.findRequiredViewAsType(source, R.id.iv_charge_action, "field 'iv_charge_action'", ImageView.class);
    // tv_back and cl_coupon have no activity field, so they are only looked up to attach click
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_coupon, "method 'click'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewSource = source;
    // The source view is the layout root, and its listener calls the empty onClick(), which
    // swallows taps on the background.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeCoinActivity target = this.target;
    // A second call to unbind throws instead of running again, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRestMoney = null;
    target.rcyclvProduct = null;
    target.tv_account_detail = null;
    target.ivHead = null;
    target.tvNick = null;
    target.ivVip = null;
    target.tvToVip = null;
    target.tvCouponDesc = null;
    target.iv_charge_action = null;

    // Listeners are removed because each anonymous DebouncingOnClickListener holds the activity through
    // target.
    viewAccountDetail.setOnClickListener(null);
    viewAccountDetail = null;
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewToVip.setOnClickListener(null);
    viewToVip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
