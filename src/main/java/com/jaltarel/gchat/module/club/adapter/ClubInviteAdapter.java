/*
 * Shows each invitable friend's avatar and nickname through the Friend model's accessors; the
 * invite action itself is handled by the adapter's listener.
 */
package com.jaltarel.gchat.module.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;
import com.netease.nim.demo.R;

import image.ImageLoader;

/**
 * Friends that can be invited to a club, each with an invite button.
 */
public class ClubInviteAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {

    public ClubInviteAdapter() {
        super(R.layout.item_club_invite);
    }

    @Override
    protected void convert(BaseViewHolder helper, Friend item) {
        ImageLoader.loadImage(item.realmGet$avatar(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.realmGet$nickname());
        // Taps on tv_invite go to the adapter's child-click listener with the row position, which
        // identifies the friend.
        helper.addOnClickListener(R.id.tv_invite);
    }
}
