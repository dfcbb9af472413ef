/*
 * Binds FriendDynamicView's rvDynamic field to the RecyclerView with id rv_dynamic under the given
 * root, and clears it on unbind. The lookup throws if that view is missing or is not a
 * RecyclerView.
 */
package com.jaltarel.gchat.module.home;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class FriendDynamicView_ViewBinding implements Unbinder {
    public FriendDynamicView target;

    @UiThread
    public FriendDynamicView_ViewBinding(FriendDynamicView target, View source) {
        this.target = target;

        target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendDynamicView target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDynamic = null;
    }
}
