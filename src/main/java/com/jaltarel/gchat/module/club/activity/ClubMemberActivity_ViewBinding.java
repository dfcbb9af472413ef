/*
 * Binds ClubMemberActivity's two header TextViews and two member RecyclerViews by id. The
 * constructor throws if any view is missing or has the wrong type, and unbind clears all four
 * fields, throwing if it is called a second time.
 */
package com.jaltarel.gchat.module.club.activity;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class ClubMemberActivity_ViewBinding implements Unbinder {
    public ClubMemberActivity target;

    @UiThread
    public ClubMemberActivity_ViewBinding(ClubMemberActivity target, View source) {
        this.target = target;
        target.tv_active = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tv_active'", TextView.class);
        target.rv_active = Utils.findRequiredViewAsType(source, R.id.rv_active, "field 'rv_active'", RecyclerView.class);
        target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tv_list'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubMemberActivity target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before the fields ensures a failing repeat call changes nothing.
        this.target = null;
        target.tv_active = null;
        target.rv_active = null;
        target.tv_list = null;
        target.rv_list = null;
    }
}
