/*
 * Renders one row per club with its image, room name, a preview line, a formatted time and an
 * unread badge.
 */
package com.jaltarel.gchat.module.club.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.club.ClubListInfo;
import com.netease.nim.demo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import image.ImageLoader;

/**
 * The user's clubs: icon, name, last message (the server's subtitle first) with its time, and the
 * unread count.
 */
public class ClubListAdapter extends BaseQuickAdapter<ClubListInfo, BaseViewHolder> {

    public ClubListAdapter() {
        super(R.layout.item_club_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubListInfo item) {
        ImageLoader.loadImage(item.image, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.room_name);
        // An empty or null subtitle falls back to nimContent.
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.subtitle) ? item.nimContent : item.subtitle);
        // time is read as epoch milliseconds and formatted in the device locale with a formatter
        // built on each bind; 0 or below leaves the field empty.
        helper.setText(R.id.tv_time, item.time > 0 ? new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(item.time)) : "");
        // Counts above 99 are capped in the text, so 150 shows 99+ and 7 shows 7; a count of 0
        // hides the badge.
        helper.setText(R.id.tv_unread, item.nimUnread > 99 ? "99+" : String.valueOf(item.nimUnread));
        helper.setVisible(R.id.tv_unread, item.nimUnread > 0);
    }
}
