/*
 * Binds recommended users to list rows. Each row shows address and age, a rounded avatar, and a
 * tag whose style depends on whether the user accepts calls. A tap on the row opens a chat with
 * that user through the router.
 */
package com.jaltarel.gchat.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.LeaveRecommendInfo;

import image.ImageLoader;

import app.browser.ActivityRouter;

public class RecommendAdapter extends BaseQuickAdapter<LeaveRecommendInfo, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.item_recommend);
    }

    @Override
    public void convert(BaseViewHolder helper, LeaveRecommendInfo item) {
        TextView tv_type = helper.itemView.findViewById(R.id.tv_type);
        TextView  tv_info = helper.itemView.findViewById(R.id.tv_info);
        ImageView ivAvatar = helper.itemView.findViewById(R.id.iv_avatar);
        // Joins address and age with " | ". For example, address "A" and age "25" give "A | 25".
        tv_info.setText(String.format("%s | %s", item.getAddress(), item.getAge()));
        ImageLoader.loadRoundedImage(item.getAvatar(), ivAvatar, 10);
        // The video label and its background are used only for the exact string "1". Any other
        // value, including null, gets the text-chat label. Putting the literal first means a null
        // value cannot throw.
        if ("1".equals(item.getIs_callaccept())) {
            tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.bg_recommend_type_1));
            tv_type.setText("可视频");
        }else {
            tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.bg_recommend_type_2));
            tv_type.setText("可文聊");
        }

        // The listener is set again on every bind, so a recycled row always opens the chat for the
        // item it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityRouter.openFriendChat(mContext, item.getUserid());
            }
        });
    }
}
