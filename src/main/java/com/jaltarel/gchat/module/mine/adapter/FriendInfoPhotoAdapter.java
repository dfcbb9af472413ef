/*
 * Binds photo entries to the friend-info photo grid. An entry with no image source shows a
 * built-in placeholder and hides the upload label. Otherwise the entry's image is loaded, and the
 * upload label appears only when the entry's is_self value is non-empty.
 */
package com.jaltarel.gchat.module.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.Plist;

import image.ImageLoader;

public class FriendInfoPhotoAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {
    public FriendInfoPhotoAdapter() {
        super(R.layout.item_friend_info_photo);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Plist item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_photo);
        TextView tv_upload = baseViewHolder.getView(R.id.upload_photo);
        // An empty or null src counts as having no photo, so the placeholder appears and is_self
        // is never consulted.
        if (TextUtils.isEmpty(item.realmGet$src())) {
            tv_upload.setVisibility(View.GONE);
            ImageLoader.loadImage(R.mipmap.bg3, imageView);
        } else {
            // Any non-empty is_self string counts as set; its content is not checked.
            if (!TextUtils.isEmpty(item.realmGet$is_self())) {
                tv_upload.setVisibility(View.VISIBLE);
            } else {
                tv_upload.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(item.realmGet$src(), imageView);
        }
    }
}
