/*
 * Binds photo entries into square thumbnails for a three-column management grid. It registers
 * clicks on each thumbnail so that the hosting screen's child-click listener receives them.
 */
package com.jaltarel.gchat.module.mine.adapter;

import app.imagepicker.ScreenUtils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.Plist;

import image.ImageLoader;

//管理页面适配器
public class ManageAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {

    public int itemWidth;

    public ManageAdapter() {
        super(R.layout.item_edit_mananger);
        // Cell side is a third of the screen width after 48 dp of spacing. For example, 1080 px at
        // density 3 gives (1080 - 144) / 3 = 312 px. The width is read once, when the adapter is
        // built.
        itemWidth=(ScreenUtils.screenWidth- ScreenUtils.dp2px(48.0F))/3;
    }

    @Override
    public void convert(BaseViewHolder helper, Plist item) {
        ImageView imageView = helper.getView(R.id.iv_uploader);
        helper.addOnClickListener(R.id.iv_uploader);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width=itemWidth;
        layoutParams.height=itemWidth;
        ImageLoader.loadImage(item.realmGet$src(),imageView);
    }
}
