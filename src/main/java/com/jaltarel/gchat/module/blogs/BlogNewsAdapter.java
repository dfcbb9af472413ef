/*
 * Renders each BlogNewsInfo as a notification row showing avatar, nickname, time, emoji-parsed
 * message text, a thumbnail of the first picture, and an optional icon scaled to a fixed height. A
 * "送给你：" label appears for type "3". The avatar is registered as a child click target, which the
 * activity handles.
 */
package com.jaltarel.gchat.module.blogs;

import app.imagepicker.ScreenUtils;
import image.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;

public class BlogNewsAdapter extends BaseQuickAdapter<BlogNewsInfo, BaseViewHolder> {

    public BlogNewsAdapter() {
        super(R.layout.item_dynamic_notice);
    }

    @Override
    public void convert(BaseViewHolder holder, BlogNewsInfo item) {
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_content = holder.getView(R.id.tv_content);
        ImageView ivPicIcon = holder.getView(R.id.iv_pic_icon);
        TextView tvType = holder.getView(R.id.tv_type);
        ImageLoader.loadImage(item.avatar, iv_head);
        if (item.picturelist != null && !item.picturelist.isEmpty()) {
            ImageLoader.loadRoundedImage(item.picturelist.get(0), ivPicIcon, 5);
        } else {
            // Clears the thumbnail so a recycled row doesn't keep the previous item's picture.
            ivPicIcon.setImageDrawable(null);
        }
        // An icon shows iv_big and makes the text invisible while keeping its space. The play
        // marker appears only when the item has a video URL.
        holder.setText(R.id.tv_nick, item.nickname)
                .setText(R.id.tv_time, item.time)
                .setGone(R.id.iv_big, item.icon != null)
                .setVisible(R.id.tv_content, item.icon == null)
                .setGone(R.id.iv_video_play, !TextUtils.isEmpty(item.video_url))
                .addOnClickListener(R.id.iv_head);
        // The message is parsed for emoji even when the text view is hidden behind an icon.
        MoonUtil.identifyFaceExpression(mContext, tv_content, item.msg, 0);

        if (item.icon != null) {
            ImageView ivIcon = holder.getView(R.id.iv_big);
            ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
            // The icon keeps its aspect ratio at a height of 16 dp. For example, w=60 and h=30
            // gives ratio 2 and a width of 32 dp. A zero height falls back to 40 dp instead of a
            // width built from a division by zero.
            float ratio = (float)item.icon.realmGet$w() / (float)item.icon.realmGet$h();
            int height = 16;
            layoutParams.height = ScreenUtils.dp2px(mContext, height);
            float width = item.icon.realmGet$h() == 0 ? 40 : ratio * height;
            layoutParams.width = ScreenUtils.dp2px(width);
            ImageLoader.loadImage(item.icon.realmGet$url(), ivIcon);
        }

        // type is compared as a string.
        if ("3".equals(item.type)) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("送给你：");
        } else {
            tvType.setVisibility(View.GONE);
        }
    }
}
