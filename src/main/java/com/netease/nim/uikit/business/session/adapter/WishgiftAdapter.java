package com.netease.nim.uikit.business.session.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.gift.Gift;
import com.netease.nim.demo.R;

import image.ImageLoader;

/**
 * The other side's wished-for gifts shown in a call: picture, name and price of each.
 */
public class WishgiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {
    /**
     * 1 shows the compact in-call item (no price line).
     */
    private int listItem;

    public WishgiftAdapter() {
        super(R.layout.item_wish_gift);
    }

    public void setList_item(int listItem) {
        this.listItem = listItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item) {
        ImageLoader.loadImage(item.realmGet$image(), (ImageView) helper.getView(R.id.iv_gift));
        helper.setText(R.id.tv_gift_name, item.realmGet$name());
        helper.setText(R.id.tv_gift_price, String.valueOf(item.realmGet$price()));
        helper.setGone(R.id.tv_gift_price, listItem != 1);
    }
}
