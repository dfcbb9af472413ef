/*
 * Binds each join application to a row with the avatar, nickname, the applicant's text and the
 * state text, then fills up to two action buttons in list order. A click handler can read the
 * ButtonInfo back from the tapped view's tag.
 */
package com.jaltarel.gchat.module.club.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.club.ClubApplyInfo;
import com.netease.nim.demo.R;

import image.ImageLoader;

/**
 * Join applications: who applied, their words, the state, and up to two answer buttons (each
 * button view carries its ButtonInfo as tag).
 */
public class ClubApplyAdapter extends BaseQuickAdapter<ClubApplyInfo, BaseViewHolder> {
    /**
     * Slot i shows item.button.get(i), so entries past the second are never shown.
     */
    private static final int[] BUTTON_IDS = {R.id.btn_first, R.id.btn_second};

    public ClubApplyAdapter() {
        super(R.layout.item_club_apply);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubApplyInfo item) {
        ImageLoader.loadImage(item.avatar, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_desc, item.describe);
        helper.setText(R.id.tv_status, item.invite_status);
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            TextView view = helper.getView(BUTTON_IDS[i]);
            // A null list or too few entries gives null. For example, one button leaves btn_second
            // GONE with a null tag. The tag is rewritten on every bind because row views are
            // reused.
            ButtonInfo button = item.button != null && i < item.button.size() ? item.button.get(i) : null;
            view.setTag(button);
            view.setVisibility(button == null ? View.GONE : View.VISIBLE);
            if (button != null) {
                view.setText(button.realmGet$text());
            }
            helper.addOnClickListener(BUTTON_IDS[i]);
        }
    }
}
