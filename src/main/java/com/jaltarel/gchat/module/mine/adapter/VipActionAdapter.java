/*
 * Binds VIP benefit entries to rows showing each entry's copywriting text, with its icon fetched
 * by the image loader from the icon value.
 */
package com.jaltarel.gchat.module.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.VipLegalRightListBean;

import image.ImageLoader;

public class VipActionAdapter extends BaseQuickAdapter<VipLegalRightListBean, BaseViewHolder> {


    public VipActionAdapter() {
        super(R.layout.item_vip_action);
    }

    @Override
    public void convert(BaseViewHolder helper, VipLegalRightListBean item) {

        helper.setText(R.id.tv_name, item.copywriting);

        ImageView imageView = (ImageView) helper.getView(R.id.iv_action);
        ImageLoader.loadImage(item.icon, imageView);
    }
}
