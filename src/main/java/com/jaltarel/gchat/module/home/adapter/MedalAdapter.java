/*
 * Binds medal entries to list rows: each row's image view is sized to a square from the screen
 * width, then the medal's image is loaded into it.
 */
package com.jaltarel.gchat.module.home.adapter;

import app.imagepicker.ScreenUtils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.MedalModel;

import image.ImageLoader;

public class MedalAdapter extends BaseQuickAdapter<MedalModel, BaseViewHolder> {

    public MedalAdapter() {
        super(R.layout.item_medal);
    }


    @Override
    public void convert(BaseViewHolder helper, MedalModel item) {
        ImageView view = helper.getView(R.id.iv_medal);
        // four medals per row, minus 90dp of horizontal spacing
        int width = (ScreenUtils.screenWidth - ScreenUtils.dp2px(90))/4;
        // Height takes the same value as width, so medals are square. For example, a 1080 px
        // screen at 3 px per dp gives (1080 - 270) / 4 = 202 px, because integer division drops
        // the .5.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;

        ImageLoader.loadImage(item.realmGet$image(), view);
    }
}
