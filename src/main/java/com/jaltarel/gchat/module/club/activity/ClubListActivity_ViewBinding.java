/*
 * Binds ClubListActivity's club RecyclerView on construction, throwing if the view is missing or
 * not a RecyclerView, and clears that field on unbind, which throws if it is called a second time.
 */
package com.jaltarel.gchat.module.club.activity;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.netease.nim.uikit.R;

public class ClubListActivity_ViewBinding implements Unbinder {
    public ClubListActivity target;

    @UiThread
    public ClubListActivity_ViewBinding(ClubListActivity target, View source) {
        this.target = target;
        target.rv_club_list = Utils.findRequiredViewAsType(source, R.id.rv_club_list, "field 'rv_club_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClubListActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_club_list = null;
    }
}
