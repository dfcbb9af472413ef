/*
 * Binds each tag's text to a label and gives it a rounded background in the tag's own colour, with
 * a light grey default. A new drawable is built on each bind, so rows never share a background
 * whose colour another row could change.
 */
package com.jaltarel.gchat.module.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.UserTag;
import com.jaltarel.gchat.R;

/**
 * A user's tags, each as its text on a rounded background of the tag's colour.
 */
public class FriendUserTagAdapter extends BaseQuickAdapter<UserTag, BaseViewHolder> {

    public FriendUserTagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTag item) {
        TextView tagView = helper.getView(R.id.tv_tag);
        tagView.setText(item.realmGet$tag());
        GradientDrawable background = new GradientDrawable();
        // The radius is 10 dp turned into pixels; for example, density 3 gives 30 px.
        background.setCornerRadius(tagView.getResources().getDisplayMetrics().density * 10);
        // Kept when the tag has no colour or its colour string fails to parse.
        int color = Color.parseColor("#F5F5F5");
        if (!TextUtils.isEmpty(item.realmGet$bg_color())) {
            try {
                color = Color.parseColor(item.realmGet$bg_color());
            } catch (IllegalArgumentException ignored) {
                // An unreadable colour keeps the default background.
            }
        }
        background.setColor(color);
        tagView.setBackground(background);
    }
}
