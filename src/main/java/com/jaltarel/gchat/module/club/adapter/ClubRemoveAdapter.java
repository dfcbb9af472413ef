package com.jaltarel.gchat.module.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.club.ClubMemberInfo;
import com.netease.nim.demo.R;

import image.ImageLoader;

/**
 * Club members to pick for removal; a row shows whether it is selected and its tap toggles it.
 */
public class ClubRemoveAdapter extends BaseQuickAdapter<ClubMemberInfo, BaseViewHolder> {

    public ClubRemoveAdapter() {
        super(R.layout.item_club_remove);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubMemberInfo item) {
        ImageLoader.loadImage(item.avatar, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.nickname);
        helper.setImageResource(R.id.iv_select, item.selected ? R.drawable.f_check_on : R.drawable.f_check_off);
        helper.addOnClickListener(R.id.rl_item);
    }
}
