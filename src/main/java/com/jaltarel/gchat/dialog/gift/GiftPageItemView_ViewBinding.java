/*
 * Generated view binding: it fills GiftPageItemView's pager and indicator fields from the inflated
 * layout, and unbind clears them again.
 */
package com.jaltarel.gchat.dialog.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.demo.R;
import com.viewpagerindicator.CirclePageIndicator;

public class GiftPageItemView_ViewBinding implements Unbinder {
  public GiftPageItemView target;

  @UiThread
  public GiftPageItemView_ViewBinding(GiftPageItemView target, View source) {
    this.target = target;

    // Looks up each id in source and casts it to the field's type. A missing view makes binding
    // fail.
    target.pager_item = Utils.findRequiredViewAsType(source, R.id.pager_item, "field 'pager_item'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPageItemView target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager_item = null;
    target.indicator = null;
  }
}
