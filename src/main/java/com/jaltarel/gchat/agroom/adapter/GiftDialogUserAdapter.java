/*
 * Binds each gift recipient to the item layout: its name, its avatar, a selection marker and a
 * nickname background. The background is pink when the recipient is selected and gray otherwise.
 * The selected flag is toggled by the owning dialog, which then refreshes the row.
 */
package com.jaltarel.gchat.agroom.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.live.agroom.GiftDialogUser;

import image.ImageLoader;

public class GiftDialogUserAdapter extends BaseQuickAdapter<GiftDialogUser, BaseViewHolder> {

    public GiftDialogUserAdapter() {
        super(R.layout.item_gift_dialog_user);//条目布局
    }

    @Override
    public void convert(BaseViewHolder helper, GiftDialogUser item) {//改变数据 数据源是item 一个目标人
        ImageView ivHead = helper.getView(R.id.iv_head);//找到控件
        TextView tvNick = helper.getView(R.id.tv_nick);//找到控件
        tvNick.setText(item.roleName);
        ImageLoader.loadImage(item.avatar, ivHead);//设置头像
        // The marker's visibility is driven directly by the selected flag, so the row must be
        // re-bound after each toggle.
        helper.setGone(R.id.iv_select, item.selected);//设置是否被选中的ui
        helper.setBackgroundRes(R.id.tv_nick,//设置背景
                item.selected ? com.netease.nim.demo.R.drawable.common_bg_pink_round10_sp
                        : com.netease.nim.demo.R.drawable.common_bg_gray_round);
    }
}
