/*
 * Binds DynamicListView's refresh layout and recycler view from a source view by id. Both views
 * must exist with the stated types, or the constructor fails. unbind nulls both fields and may be
 * called only once.
 */
package com.jaltarel.gchat.module.dynamic;

import com.jaltarel.gchat.R;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

public class DynamicListView_ViewBinding implements Unbinder {
  public DynamicListView target;

  @UiThread
  public DynamicListView_ViewBinding(DynamicListView target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mFriendRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_list, "field 'mFriendRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mFriendRecycleView = null;
  }
}
