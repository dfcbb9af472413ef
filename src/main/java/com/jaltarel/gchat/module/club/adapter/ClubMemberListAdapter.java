/*
 * Binds each MsgUserInfo to the same item_club_member cell used for club members, filling avatar
 * and nickname; no child clicks are registered, so picking relies on a row listener set on the
 * adapter.
 */
package com.jaltarel.gchat.module.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.netease.nim.demo.R;

import image.ImageLoader;

/**
 * Room members to pick from, as avatar and nickname cells.
 */
public class ClubMemberListAdapter extends BaseQuickAdapter<MsgUserInfo, BaseViewHolder> {

    public ClubMemberListAdapter() {
        super(R.layout.item_club_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgUserInfo item) {
        ImageLoader.loadImage(item.avatar, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.nickname);
    }
}
