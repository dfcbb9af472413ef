/*
 * Generated view binding: it fills GiftPagerItemRecyclerView's hint text and grid fields from the
 * inflated layout, and unbind clears them again.
 */
package com.jaltarel.gchat.dialog.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.demo.R;

public class GiftPagerItemRecyclerView_ViewBinding implements Unbinder {
  public GiftPagerItemRecyclerView target;

  @UiThread
  public GiftPagerItemRecyclerView_ViewBinding(GiftPagerItemRecyclerView target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. Binding fails if either
    // view is missing from source.
    target.tv_gift_hint = Utils.findRequiredViewAsType(source, R.id.tv_gift_hint, "field 'tv_gift_hint'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPagerItemRecyclerView target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_gift_hint = null;
    target.rv_list = null;
  }
}
