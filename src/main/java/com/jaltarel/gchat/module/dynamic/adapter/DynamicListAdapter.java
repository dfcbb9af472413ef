/*
 * Fills one grid cell per dynamic: the first picture becomes the cover, then the author's avatar
 * and nickname, the praise count, and the video and lock marks are set.
 */
package com.jaltarel.gchat.module.dynamic.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.netease.yunxin.nertc.nertcvideocall.R;

import image.ImageLoader;

/**
 * Grid cell of a dynamic: cover (first picture), video mark, lock mark, author and praise count.
 */
public class DynamicListAdapter extends BaseQuickAdapter<DynamicModel, BaseViewHolder> {

    public DynamicListAdapter() {
        super(R.layout.item_dynamic_list);
    }

    @Override
    public void convert(BaseViewHolder holder, DynamicModel item) {
        ImageView cover = holder.getView(R.id.iv_cover);
        if (item.realmGet$picturelist() != null && !item.realmGet$picturelist().isEmpty()) {
            ImageLoader.loadImage(item.realmGet$picturelist().get(0), cover);
        } else {
            // With no pictures the cover is cleared, so a recycled cell does not keep the image of
            // an earlier item.
            cover.setImageDrawable(null);
        }
        ImageLoader.loadImage(item.realmGet$avatar(), (ImageView) holder.getView(R.id.iv_head));
        // Each mark is shown only when its test holds, for example a non-empty video_url, or
        // locked equal to 1; otherwise it is gone.
        holder.setText(R.id.tv_nick, item.realmGet$nickname())
                .setText(R.id.tv_praise_count, String.valueOf(item.realmGet$praises()))
                .setGone(R.id.iv_video_play, !TextUtils.isEmpty(item.realmGet$video_url()))
                .setGone(R.id.iv_lock, item.realmGet$locked() == 1);
    }
}
