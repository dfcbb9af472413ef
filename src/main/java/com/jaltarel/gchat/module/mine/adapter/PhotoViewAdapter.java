/*
 * Binds photo entries to a full-size viewer, scaling each image with CENTER_INSIDE so the whole
 * picture fits. A second image view is shown only for entries whose is_self string is non-empty.
 */
package com.jaltarel.gchat.module.mine.adapter;

import app.util.PicassoUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.Plist;

import image.ImageLoader;

public class PhotoViewAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {

    public PhotoViewAdapter() {
        super(R.layout.item_photo_view);
    }

    @Override
    public void convert(BaseViewHolder holder, Plist item) {

        // A null entry returns early and leaves the recycled row showing whatever it was last
        // bound to.
        if (item == null) {
            return;
        }
        ImageView imageView = holder.getView(R.id.photo_view);
        ImageView deleteImage = holder.getView(R.id.delete_iv);
        ImageLoader.loadImage(item.realmGet$src(), imageView, ImageView.ScaleType.CENTER_INSIDE);
        if (!TextUtils.isEmpty(item.realmGet$is_self())) {
            deleteImage.setVisibility(View.VISIBLE);
            // The is_self string itself is handed to the loader as the image source for this view.
            PicassoUtils.loadImage(item.realmGet$is_self(), deleteImage);
        } else {
            deleteImage.setVisibility(View.GONE);
        }
    }

}
