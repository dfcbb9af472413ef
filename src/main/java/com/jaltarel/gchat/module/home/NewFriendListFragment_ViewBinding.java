/*
 * Finds the list, the refresh layout and the float ad view by ID and assigns them, type-checked,
 * into the fragment. There are no click listeners, so unbind() only nulls the target and the three
 * fields, and it throws on a second call.
 */
package com.jaltarel.gchat.module.home;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.netease.nim.demo.R;
import com.jaltarel.gchat.module.home.floatad.FloatAdView;

public class NewFriendListFragment_ViewBinding implements Unbinder {
    public NewFriendListFragment target;

    @UiThread
    public NewFriendListFragment_ViewBinding(NewFriendListFragment target, View source) {
        this.target = target;

        // The layout ID rv_list is bound to the field mFriendRecycleView.
        target.mFriendRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mFriendRecycleView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.floatAdView = Utils.findRequiredViewAsType(source, R.id.float_ad_view, "field 'floatAdView'", FloatAdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFriendListFragment newFriendListFragment = target;
        if (newFriendListFragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        newFriendListFragment.mFriendRecycleView = null;
        newFriendListFragment.mRefreshLayout = null;
        newFriendListFragment.floatAdView = null;
    }
}
