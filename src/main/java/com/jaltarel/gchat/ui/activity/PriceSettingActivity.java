/*
 * Shows the user's current video, voice and chat fee texts and opens the option list for the
 * tapped service. The texts are read from the cached current user in onResume, so they refresh on
 * return from PriceItemActivity, which saves the new text on that user. Each tap first checks the
 * user's videoVerified value: 0 offers to open RealVerifyAct, 2 asks the user to wait, and any
 * other value opens the option list.
 */
package com.jaltarel.gchat.ui.activity;

import app.api.ApiService;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.module.face.RealVerifyAct;

import app.ui.recharge.CommonDialog;

import app.dialog.LoadingDialog;

import app.browser.ActivityRouter;

public class PriceSettingActivity extends BaseActivity {

    @BindView(R.id.tv_video_answer)
    public TextView tvVideoAnswer;
    @BindView(R.id.tv_voice_answer)
    public TextView tvVoiceAnswer;
    @BindView(R.id.tv_chat_fee)
    public TextView tv_chat_fee;
    @BindDrawable(R.mipmap.ic_check)
    public Drawable check;
    @BindDrawable(R.mipmap.ic_uncheck)
    public Drawable uncheck;

    @BindView(R.id.ll_video_answer)
    public LinearLayout ll_video_answer;
    @BindView(R.id.ll_voice_answer)
    public LinearLayout ll_voice_answer;

    public LoadingDialog loadingDialog;

    @Override
    public View getContentView() {
        // The layout comes from getContentViewId; no view is built in code here.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.ac_price_setting;
    }

    @Override
    public void initDo() {

    }

    @Override
    public void initView() {
        setBack();
        setTitle(getString(R.string.price_setting));
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo userInfo = ApiService.getCurrentUser();
        // With no cached user, the texts keep whatever the layout shows.
        if (userInfo != null) {
            tvVideoAnswer.setText(userInfo.realmGet$videoRateText());
            tvVoiceAnswer.setText(userInfo.realmGet$audioRateText());
            tv_chat_fee.setText(userInfo.realmGet$chat_rate_text());

        }
    }

    @OnClick({R.id.ll_video_answer, R.id.ll_voice_answer, R.id.ll_chat_fee})
    public void onViewClicked(View view) {
        UserInfo userInfo = ApiService.getCurrentUser();
        // With no cached user, the tap is ignored and no dialog appears.
        if (userInfo == null) {
            return;
        }
        if (userInfo.realmGet$videoVerified() == 0) {
            new CommonDialog(getMContext())
                    .setTitle("温馨提示")
                    .setContent("您当前还未认证，认证通过即可设置收费哦")
                    .setConfirm("去认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getMContext(), RealVerifyAct.class));
                        }
                    })
                    .show(view);
            return;
        } else if (userInfo.realmGet$videoVerified() == 2) {
            new CommonDialog(getMContext())
                    .setTitle("温馨提示")
                    .setContent("视频认证通过即可设置收费，请耐心等待哦")
                    .setConfirm("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show(view);
            return;
        }

        // The values 0, 1 and 2 match the type codes PriceItemActivity handles for video, voice
        // and chat.
        switch (view.getId()) {
            case R.id.ll_video_answer:
                ActivityRouter.openPriceItem(this, 0);
                break;
            case R.id.ll_voice_answer:
                ActivityRouter.openPriceItem(this, 1);
                break;
            case R.id.ll_chat_fee:
                ActivityRouter.openPriceItem(this, 2);
                break;
        }
    }

}
