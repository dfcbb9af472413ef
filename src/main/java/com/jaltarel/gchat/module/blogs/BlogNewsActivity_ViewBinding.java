/*
 * Binds the activity's refresh layout and list fields to views found under the given root, and
 * clears them again on unbind.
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

public class BlogNewsActivity_ViewBinding implements Unbinder {
	public BlogNewsActivity target;

	@UiThread
	public BlogNewsActivity_ViewBinding(BlogNewsActivity target, View source) {
		this.target = target;

		// Throws if the view is missing or has the wrong type; the message names the field.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BlogNewsActivity target = this.target;
		// Bindings can be cleared once; a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.rv_list = null;
	}
}
