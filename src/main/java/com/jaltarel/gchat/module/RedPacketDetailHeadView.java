/*
 * Fills a red packet detail header from one RedPacketDetailUser. The @BindView fields are assigned
 * by the matching binding class, and getViewId names the layout that holds them. setData copies
 * the avatar, sender line, remark, coin text and description into those views.
 */
package com.jaltarel.gchat.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.RedPacketDetailUser;

import image.ImageLoader;

public class RedPacketDetailHeadView extends BaseFrameView {

    @BindView(R.id.iv_head)
    public ImageView iv_head;

    @BindView(R.id.tv_remark)
    public TextView tv_remark;

    @BindView(R.id.tv_from)
    public TextView tv_from;

    @BindView(R.id.tv_coin_num)
    public TextView tv_coin_num;

    @BindView(R.id.tv_total)
    public TextView tv_total;

    public RedPacketDetailHeadView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getViewId() {
        return R.layout.view_red_packet_detail_head;
    }

    public void setData(RedPacketDetailUser data) {
        // If data is null, every view is left as it was.
        if (data != null) {
            ImageLoader.loadImage(data.avatar, iv_head);
            tv_from.setText(String.format("[%s]发来红包", data.nickname));
            tv_remark.setText(data.remark);
            // Only a non-empty pactext makes the coin line visible. Otherwise its visibility and
            // text are left as the layout or an earlier call set them.
            if (!TextUtils.isEmpty(data.pactext)) {
                tv_coin_num.setVisibility(View.VISIBLE);
                tv_coin_num.setText(data.pactext);
            }
            tv_total.setText(data.description);
        }
    }
}
