/*
 * Binds greeting-target users to square cells that show avatar, nickname and a checkbox whose icon
 * follows the item's unChecked flag; checkbox taps are forwarded as child clicks.
 */
package com.jaltarel.gchat.adapter;

import app.imagepicker.ScreenUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.GreetUserInfo;

import image.ImageLoader;

/**
 * 打招呼用户列表适配器
 */
public class GreetUserAdapter extends BaseQuickAdapter<GreetUserInfo, BaseViewHolder> {
    public int itemWidth;

    public GreetUserAdapter() {
        super(R.layout.item_greet_user);
        // Cell side: screen width minus 130dp, split over three columns with integer division. For
        // example, a width of 1080 with dp2px giving 390 yields 230.
        itemWidth = (ScreenUtils.screenWidth - ScreenUtils.dp2px(130.0F)) / 3;
    }

    @Override
    public void convert(BaseViewHolder helper, GreetUserInfo item) {
        // Rows with no item or user are skipped, keeping whatever the recycled view showed.
        if (item == null || item.greetUser == null) return;
        ImageView iv_head = helper.getView(R.id.iv_head);

        View lyout = helper.getView(R.id.lyout);
        ViewGroup.LayoutParams params = lyout.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;

        ImageLoader.loadImage(item.greetUser.avatar, iv_head);
        helper.setText(R.id.tv_nick, item.greetUser.nickname)
                .addOnClickListener(R.id.iv_checkbox)
                .setImageResource(R.id.iv_checkbox, item.unChecked ? R.drawable.checkbok_unchecked : R.drawable.checkbok_checked);
    }
}
