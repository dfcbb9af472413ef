/*
 * Grid adapter for a blog's picture URLs. Cell size is computed from the column count at
 * construction, and each picture loads with rounded corners. Every cell shows the video overlay
 * when videoUrl is non-empty. The pictures field is separate from the adapter's data: only
 * setPictures assigns it, and neither the constructors nor refreshPictures touch it.
 */
package com.jaltarel.gchat.module.blogs;

import core.AppContext;
import app.imagepicker.ScreenUtils;
import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;

import io.realm.RealmList;

import java.util.List;

public class BlogPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public List<String> pictures;
    public String videoUrl;
    public int itemWidth;
    public int itemHeight;

    public BlogPicAdapter(int column) {
        super(R.layout.item_focus_replay);
        computeItemSize(column);
    }

    /**
     * The given RealmList becomes the adapter's data directly.
     */
    public BlogPicAdapter(String videoUrl, int column, RealmList<String> pictures) {
        super(R.layout.item_focus_replay, pictures);
        this.videoUrl = videoUrl;
        computeItemSize(column);
    }

    /**
     * The new video URL takes effect on each cell as setNewData rebinds it.
     */
    public void refreshPictures(String videoUrl, List<String> list) {
        this.videoUrl = videoUrl;
        setNewData(list);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getPictures() {
        return pictures;
    }

    @Override
    public void convert(BaseViewHolder holder, String url) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        // Each bind forces the image to the size from computeItemSize, whatever the layout file
        // declares.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        ivImage.setLayoutParams(layoutParams);
        ImageLoader.loadRoundedImage(url, ivImage, 5);
        // The overlay depends only on the adapter-wide videoUrl, so every cell shows it or none
        // does.
        holder.setGone(R.id.ll_video, !TextUtils.isEmpty(videoUrl));
    }

    // square cells for several columns, a single portrait cell otherwise
    public final void computeItemSize(int column) {
        // For several columns: (screenWidth − 5dp×(column−1) − 72dp) / column. At 1080 px and
        // density 3 with 3 columns, that is (1080−30−216)/3 = 278 px square. With one column or
        // fewer, a 1080 px screen gives 540×756.
        int margin = 72;
        int dimenDen = 5;
        if (column > 1) {
            itemWidth = itemHeight = (ScreenUtils.screenWidth - ScreenUtils.dp2px(AppContext.getContext(), dimenDen) * (column - 1) - ScreenUtils.dp2px(AppContext.getContext(), margin)) / column;
        } else {
            float scale = 0.5f;
            itemWidth = (int)(ScreenUtils.screenWidth * scale);
            float ratio = 1.4f;
            itemHeight = (int)(ratio * itemWidth);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
