/*
 * Binds red packet claim records to rows that show avatar, nickname, claim time, coin amount and a
 * lucky marker.
 */
package com.jaltarel.gchat.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.RedPacketDetailUser;

import image.ImageLoader;

/**
 * 红包领取详情列表适配器
 */
public class RedPacketDetailAdapter extends BaseQuickAdapter<RedPacketDetailUser, BaseViewHolder> {
    public RedPacketDetailAdapter() {
        super(R.layout.item_red_packet_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, RedPacketDetailUser item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        // The lucky label is visible only when isoptimal is 1 and gone for any other value; time
        // and coin text are set exactly as stored on the item.
        helper.setText(R.id.tv_nick, item.nickname)
                .setGone(R.id.tv_is_lucky, item.isoptimal == 1)
                .setText(R.id.tv_time, item.updatetime)
                .setText(R.id.tv_coin, item.goldnum);

        Log.e("covert", "pos = " + helper.getAdapterPosition());
        ImageLoader.loadImage(item.avatar, iv_head);
    }
}
