/*
 * Binds each club member to a cell with the avatar, loaded through ImageLoader, and the nickname;
 * no child clicks are registered, so taps reach only a row listener set on the adapter.
 */
package com.jaltarel.gchat.module.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.club.ClubMemberInfo;
import com.netease.nim.demo.R;

import image.ImageLoader;

/**
 * A club's members as avatar and nickname cells.
 */
public class ClubMemberAdapter extends BaseQuickAdapter<ClubMemberInfo, BaseViewHolder> {

    public ClubMemberAdapter() {
        super(R.layout.item_club_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubMemberInfo item) {
        ImageLoader.loadImage(item.avatar, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.nickname);
    }
}
