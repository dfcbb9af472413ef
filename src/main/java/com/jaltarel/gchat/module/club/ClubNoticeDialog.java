/*
 * Fills the notice dialog from the ClubNoticeInfo passed to setInfo before it is shown; init runs
 * on the built view and copies the title, text and picture into it.
 */
package com.jaltarel.gchat.module.club;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.modellib.data.model.avclub.ClubNoticeInfo;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import image.ImageLoader;

/**
 * Shows a club notice: title, text and its picture when it has one.
 */
public class ClubNoticeDialog extends BaseDialogFragment {
    private ClubNoticeInfo info;

    public ClubNoticeDialog setInfo(ClubNoticeInfo info) {
        this.info = info;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_club_notice;
    }

    @Override
    public void init() {
        // Wired before the null check so a dialog opened without info can still be closed.
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (info == null) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(info.title);
        ((TextView) rootView.findViewById(R.id.tv_desc)).setText(info.desc);
        ImageView image = rootView.findViewById(R.id.iv_pic);
        // An empty image URL hides the picture; otherwise the picture is made visible again and
        // loaded from the URL.
        if (TextUtils.isEmpty(info.image)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(info.image, image);
        }
    }
}
