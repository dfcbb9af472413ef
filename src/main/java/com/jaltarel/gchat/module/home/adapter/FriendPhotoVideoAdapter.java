package com.jaltarel.gchat.module.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;
import com.jaltarel.gchat.R;

import image.ImageLoader;

/**
 * Full-width pages of a user's album. A video page shows its cover and play icon; the screen
 * starts its video view when the page is shown. Taps on a page go to the child click listener.
 */
public class FriendPhotoVideoAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {

    public FriendPhotoVideoAdapter() {
        super(R.layout.item_friend_photo_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, Plist item) {
        boolean video = !TextUtils.isEmpty(item.realmGet$avatar_video());
        String cover = item.realmGet$src();
        if (TextUtils.isEmpty(cover)) {
            cover = item.realmGet$avatar();
        }
        ImageLoader.loadImage(cover, (ImageView) helper.getView(R.id.iv_video_cover));
        helper.getView(R.id.iv_video_cover).setVisibility(View.VISIBLE);
        helper.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.videoView).setVisibility(View.GONE);
        helper.setGone(R.id.iv_video_status, video);
        helper.addOnClickListener(R.id.fl_page);
    }
}
