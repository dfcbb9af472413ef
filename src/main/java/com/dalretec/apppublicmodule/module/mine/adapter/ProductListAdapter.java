/*
 * Fills each product row with the product's icon, its price on the pay button, its title, subtitle
 * and coupon text.
 */
package com.dalretec.apppublicmodule.module.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.apppublicmodule.R;
import com.dalretec.modellib.data.model.Product;

import image.ImageLoader;

public class ProductListAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {


    public ProductListAdapter() {
        super(R.layout.list_item_product);
    }

    /**
     * The icon is fitted inside the image view without cropping, and a null or empty usable shows
     * an empty coupon line.
     */
    @Override
    public void convert(BaseViewHolder helper, Product item) {
        ImageLoader.loadImage(item.icon, (ImageView) helper.getView(R.id.iv_product),
                ImageView.ScaleType.FIT_CENTER);
        helper.setText(R.id.btn_pay, item.priceText).
                setText(R.id.tv_title, item.title).
                setText(R.id.tv_sub_title, item.subtitle).
                setText(R.id.tv_coupon, TextUtils.isEmpty(item.usable) ? "" : item.usable);
    }
}
