/*
 * A frame layout whose only bound child is the dynamic-list RecyclerView, filled in through its
 * view binding.
 */
package com.jaltarel.gchat.module.home;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.demo.R;

public class FriendDynamicView extends FrameLayout {

    @BindView(R.id.rv_dynamic)
    public RecyclerView rvDynamic;

    protected FriendDynamicView() {
        super(null);
    }
}
