/*
 * Binds each album item to a thumbnail and tracks which one is framed. The cover is the item's
 * src, falling back to its avatar. Items with a video field get a video icon whose image follows
 * the mute flag. The frame moves by rebinding: each bind compares the row's data position with
 * selectedPosition.
 */
package com.jaltarel.gchat.module.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Plist;
import com.jaltarel.gchat.R;

import image.ImageLoader;

/**
 * The thumbnail strip of a user's album: each photo or video cover, the selected one framed,
 * videos marked with a (muted) video icon.
 */
public class FriendvidoAdapter extends BaseQuickAdapter<Plist, BaseViewHolder> {
    /**
     * Data position of the framed thumbnail, with header rows excluded.
     */
    private int selectedPosition = 0;
    private boolean mute = true;

    public FriendvidoAdapter() {
        super(R.layout.item_friend_video_thumb);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Selecting the framed row again skips a needless full refresh.
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        // A full refresh, since both the old and the new framed rows must rebind.
        notifyDataSetChanged();
    }

    /**
     * This does not refresh; the icon changes only when rows are bound again.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    protected void convert(BaseViewHolder helper, Plist item) {
        boolean video = !TextUtils.isEmpty(item.realmGet$avatar_video());
        String cover = item.realmGet$src();
        if (TextUtils.isEmpty(cover)) {
            cover = item.realmGet$avatar();
        }
        ImageLoader.loadImage(cover, (ImageView) helper.getView(R.id.iv_thumb));
        // Headers are subtracted, so adapter position 3 with one header gives data position 2.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setVisible(R.id.v_selected, position == selectedPosition);
        // Shows the icon only for video items and removes it for photos.
        helper.setGone(R.id.iv_thumb_video, video);
        if (video) {
            helper.setImageResource(R.id.iv_thumb_video, mute ? R.drawable.ic_thumb_video_mute : R.drawable.ic_thumb_video_sound);
        }
    }
}
