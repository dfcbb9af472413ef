/*
 * Binds the fragment's view_pager and refreshLayout fields to the views with those ids in the
 * given layout, and sets them back to null on unbind.
 */
package com.jaltarel.gchat.module.video;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.jaltarel.gchat.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class VideoPagerFragment_ViewBinding implements Unbinder {
  public VideoPagerFragment target;

  @UiThread
  public VideoPagerFragment_ViewBinding(VideoPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is absent or of another type, and the quoted
    // field description names the field in the error.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", VerticalViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPagerFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.refreshLayout = null;
  }
}
