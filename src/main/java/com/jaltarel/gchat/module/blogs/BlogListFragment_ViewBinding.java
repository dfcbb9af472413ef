/*
 * Binds BlogListFragment's rv_list and refreshLayout fields to views found under a given root
 * view, and clears them again on unbind. The constructor fails if either view is missing or has
 * the wrong type. unbind may only run once, because a second call throws IllegalStateException.
 */
package com.jaltarel.gchat.module.blogs;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class BlogListFragment_ViewBinding implements Unbinder {
  public BlogListFragment target;

  @UiThread
  public BlogListFragment_ViewBinding(BlogListFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
  }
}
