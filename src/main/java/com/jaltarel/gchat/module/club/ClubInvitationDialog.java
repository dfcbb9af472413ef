/*
 * Shows a club invitation in a dialog with the club's avatar, a title, a description and one
 * action button styled from server data. setInviteInfo must supply the data before init, which
 * fills the views. The action button opens the button's link through LinkRouter and then
 * dismisses, while the close icon only dismisses.
 */
package com.jaltarel.gchat.module.club;

import app.imagepicker.ScreenUtils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.club.ClubInviteDetailInfo;

import image.ImageLoader;
import link.LinkRouter;

public class ClubInvitationDialog extends BaseDialogFragment {
    @BindView(R.id.iv_head)
    public ImageView iv_head;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    @BindView(R.id.btn_option)
    public Button btn_option;

    /**
     * Must be set before init runs; when null, init leaves the layout's default views.
     */
    public ClubInviteDetailInfo inviteInfo;

    @Override
    public int getDiaLogHeight() {
        return ScreenUtils.DIALOG_HEIGHT;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.DIALOG_WIDTH;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_club_invite;
    }

    /**
     * Returns the dialog so the setter can be chained before showing it.
     */
    public ClubInvitationDialog setInviteInfo(ClubInviteDetailInfo info) {
        this.inviteInfo = info;
        return this;
    }


    @Override
    public void init() {
        if (inviteInfo == null) return;
        tv_title.setText(inviteInfo.title);
        tv_desc.setText(inviteInfo.describe);
        ImageLoader.loadImage(inviteInfo.club_avatar, iv_head);

        // Any failure in here, such as missing button info or a color string Color.parseColor
        // rejects, falls back to the yellow button background.
        try {
            ButtonInfo buttonInfo = inviteInfo.buttonInfo;
            btn_option.setText(buttonInfo.realmGet$text());
            if (TextUtils.isEmpty(buttonInfo.realmGet$background_color())) {
                btn_option.setBackgroundResource(R.drawable.bg_yellow_btn);
            } else {
                // A 100 dp corner radius rounds the button's ends into a pill shape.
                int r = ScreenUtils.dp2px(100.0F);
                int bgColor = Color.parseColor(TextUtils.isEmpty(buttonInfo.realmGet$background_color()) ? "#FFD832" : buttonInfo.realmGet$background_color());
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(bgColor);
                drawable.setCornerRadius(r);
                btn_option.setBackground(drawable);
            }
            // Text color defaults to a fixed brown when the server gives none.
            btn_option.setTextColor(Color.parseColor(TextUtils.isEmpty(buttonInfo.realmGet$text_color()) ? "#AD5400" : buttonInfo.realmGet$text_color()));

        } catch (Exception e) {
            btn_option.setBackgroundResource(R.drawable.bg_yellow_btn);
        }
    }

    @OnClick({R.id.btn_option, R.id.iv_close})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_option:
                // The link opens only when button info exists, but the dialog is dismissed either
                // way.
                if (inviteInfo != null && inviteInfo.buttonInfo != null) {
                    LinkRouter.openLink(getActivity(), inviteInfo.buttonInfo.realmGet$tag());
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
