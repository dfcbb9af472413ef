/*
 * Shows the screen before a fast video match starts and turns the user's taps into calls on the
 * inherited callBack. bindData fills the texts from a FastTextBean and stores each start button's
 * choice as that button's tag. init reads the saved match type, and updateTypeView shows the
 * bottom panel for that type and saves the type again. On a start tap, click asks for camera and
 * audio permission, shows matchDialog and passes the chosen id on. setStartButton then closes the
 * dialog and either re-enables the start button or switches to the matching animation.
 */
package com.jaltarel.gchat.module.fastav;

import app.dialog.LoadingDialog;
import app.util.PermissionUtils;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.module.audio.WaveView;

import image.ImageLoader;

public class PreFastVideoView extends BaseFastView {

    @BindView(R.id.btn_start)
    public View btnStart;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tips_title)
    public TextView tvTipsTitle;
    @BindView(R.id.tv_tips_desc)
    public TextView tvTipsDesc;
    @BindView(R.id.iv_state)
    public ImageView iv_state;
    /**
     * True when the opposite_sex option is chosen and false for the unlimited one. It decides
     * which bottom panel is visible and is saved under FAST_MATCH_TYPE each time updateTypeView
     * runs.
     */
    public boolean isDifferentType;

    @BindView(R.id.bottom_unlimited_ll)
    public View bottom_unlimited_ll;
    @BindView(R.id.bottom_different_ll)
    public View bottom_different_ll;


    @BindView(R.id.normal_tips_tv)
    public TextView normal_tips_tv;
    @BindView(R.id.normal_tv)
    public TextView normal_tv;

    @BindView(R.id.type_unlimited_ll)
    public View type_unlimited_ll;
    @BindView(R.id.type_different_ll)
    public View type_different_ll;


    @BindView(R.id.type_unlimited_tv)
    public TextView type_unlimited_tv;
    @BindView(R.id.type_different_tv)
    public TextView type_different_tv;

    @BindView(R.id.btn_ordinary)
    public View btn_ordinary;
    @BindView(R.id.btn_high)
    public View btn_high;



    @BindView(R.id.ordinary_limit_tv)
    public TextView ordinary_limit_tv;
    @BindView(R.id.ordinary_btn)
    public TextView ordinary_btn;
    @BindView(R.id.high_times_tv)
    public TextView high_times_tv;
    @BindView(R.id.high_limit_tv)
    public TextView high_limit_tv;
    @BindView(R.id.high_btn)
    public TextView high_btn;
    @BindView(R.id.ordinary_times_tv)
    public TextView ordinary_times_tv;
    @BindView(R.id.ordinary_tips_tv)
    public TextView ordinary_tips_tv;
    @BindView(R.id.free_time_tv)
    public TextView free_time_tv;
    @BindView(R.id.ll_state)
    public LinearLayout ll_state;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.v_wave)
    public WaveView v_wave;
    /**
     * "1" shows the on icon and any other value shows the off icon. A tap on iv_state switches it
     * between "0" and "1".
     */
    public String state = "1";
    /**
     * Created the first time permission is granted and reused after that. It is dismissed in
     * setStartButton and when the view is detached.
     */
    private LoadingDialog matchDialog;

    public PreFastVideoView(@NonNull Context context) {
        super(context);
    }

    public PreFastVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PreFastVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * textBean must not be null, the unlimited btn_list needs at least one entry and the
     * opposite_sex btn_list needs at least two, or the get calls throw. A null userInfo only skips
     * loading the avatar.
     */
    public void bindData(UserInfo userInfo, FastTextBean textBean) {
        View tabView = findViewById(R.id.type_ll);
        tabView.setVisibility(GONE);
        if (userInfo != null) {
            ImageLoader.loadImage(userInfo.realmGet$avatar(), iv_head);
            ll_state.setVisibility(View.GONE);
        }
        // Taken from the bean, so the first iv_state tap flips the state the bean sent, not the
        // "1" default.
        this.state = textBean.getState();
        iv_state.setImageResource("1".equals(state) ? R.mipmap.ic_fast_state_on : R.mipmap.ic_fast_state_off);
        tvTipsTitle.setText(textBean.getText_one());
        tvTipsDesc.setText(textBean.getText_two());

        final FastTextBean.SelectListBean.UnlimitedBean uncheck = textBean.getSelect_list().getUnlimited();
        final FastTextBean.SelectListBean.UnlimitedBean different = textBean.getSelect_list().getOpposite_sex();
        type_unlimited_tv.setText(uncheck.getSelect_text());
        type_different_tv.setText(different.getSelect_text());

        // The three unlimited descriptions are joined with line breaks, so "a", "b" and "c" show
        // as three lines: a, b, c.
        StringBuilder normalTipsBuilder = new StringBuilder(uncheck.getDesc_one())
                .append("\n").append(uncheck.getDesc_two())
                .append("\n").append(uncheck.getDesc_three());

        normal_tips_tv.setText(normalTipsBuilder);

        normal_tv.setText(uncheck.getBtn_list().get(0).getBtn());
        free_time_tv.setText(uncheck.getBtn_list().get(0).getText());
        ordinary_tips_tv.setText(different.getNice_free_text());
        ordinary_limit_tv.setText(different.getBtn_list().get(0).getDesc());
        ordinary_btn.setText(different.getBtn_list().get(0).getBtn());
        ordinary_times_tv.setText(different.getBtn_list().get(0).getPrice_text());
        high_limit_tv.setText(different.getBtn_list().get(1).getDesc());
        high_btn.setText(different.getBtn_list().get(1).getBtn());
        high_times_tv.setText(different.getBtn_list().get(1).getPrice_text());

        // When there is free text, the price of the first opposite_sex option is drawn struck
        // through.
        if (!TextUtils.isEmpty(different.getNice_free_text())) {
            ordinary_times_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The tags hold the BtnListBean itself, so click can read getSupei_id from whichever
        // button was tapped.
        btnStart.setTag(textBean.getSelect_list().getUnlimited().getBtn_list().get(0));
        btn_ordinary.setTag(textBean.getSelect_list().getOpposite_sex().getBtn_list().get(0));
        btn_high.setTag(textBean.getSelect_list().getOpposite_sex().getBtn_list().get(1));
        // The tap goes through click, so isDifferentType is set and saved there. If that type is
        // already chosen, the click returns early and nothing changes.
        if ("1".equals(textBean.getSelected()))
            type_different_ll.performClick();
    }

    @Override
    public int getViewId() {
        return R.layout.view_pre_fast_video;
    }

    /**
     * When updateState is true, userInfo must be non-null, because its avatar is read without a
     * check. The rest repeats the selection and visibility from updateTypeView without saving the
     * type.
     */
    public void showInitialState(boolean updateState, UserInfo userInfo) {
        if (updateState) {
            ImageLoader.loadImage(userInfo.realmGet$avatar(), iv_head);
            free_time_tv.setVisibility(View.GONE);
            ll_state.setVisibility(View.VISIBLE);
        }
        type_unlimited_ll.setSelected(!isDifferentType);
        type_different_ll.setSelected(isDifferentType);

        bottom_unlimited_ll.setVisibility(isDifferentType ? GONE : VISIBLE);
        bottom_different_ll.setVisibility(isDifferentType ? VISIBLE : GONE);
        ordinary_tips_tv.setVisibility(isDifferentType ? VISIBLE : GONE);
    }

    @Override
    public void init() {
        super.init();
        // Defaults to false, which is the unlimited type. updateTypeView then applies it to the
        // views and writes the same value back.
        isDifferentType = PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.FAST_MATCH_TYPE, false);
        updateTypeView();
    }

    @Override
    public void onDetachedFromWindow() {
        // Closes a dialog that may still be showing so that it does not stay open after the view
        // leaves its window.
        if (matchDialog != null) matchDialog.dismiss();
        super.onDetachedFromWindow();
    }

    @OnClick({R.id.iv_state, R.id.iv_close, R.id.btn_start, R.id.btn_ordinary,
            R.id.btn_high, R.id.type_unlimited_ll, R.id.type_different_ll})
    public void click(View view) {
        if (view.getId() == R.id.iv_close) {
            if (callBack != null) callBack.closeActivity();//点击取消
        } else if (view.getId() == R.id.iv_state) {
            // Flips the state and reports the new value at once through onInputSubmitted.
            this.state = "1".equals(state) ? "0" : "1";
            iv_state.setImageResource("1".equals(state) ? R.mipmap.ic_fast_state_on : R.mipmap.ic_fast_state_off);
            if (callBack != null) callBack.onInputSubmitted(state);
        } else if (view.getId() == R.id.btn_start || view.getId() == R.id.btn_ordinary || view.getId() == R.id.btn_high) {
            // The permission request needs an Activity. Without a callBack or an Activity context
            // the tap is silently ignored.
            if (callBack == null || getContext() == null || !(getContext() instanceof Activity))
                return;
            PermissionUtils.requestCameraAndAudioDefault((Activity) getContext(), new PermissionUtils.PermissionResultListener() {
                @Override
                public void onRequestSuccess() {
                    // Each start tap after a granted permission shows the same dialog instance.
                    if (null == matchDialog) {
                        matchDialog = new LoadingDialog(getContext());
                    }
                    matchDialog.show();
                    // bindData tags all three start buttons, so the "3" fallback is used only when
                    // bindData has not run.
                    if (view.getTag() != null) {
                        FastTextBean.SelectListBean.UnlimitedBean.BtnListBean btnListBean = (FastTextBean.SelectListBean.UnlimitedBean.BtnListBean) view.getTag();
                        callBack.onInputChanged(btnListBean.getSupei_id());
                    } else
                        callBack.onInputChanged("3");
                }

                @Override
                public void onRequestFail(String s) {
                    // The denied permission's text fills the %s placeholder. No callback is made,
                    // so matching does not start.
                    ToastUtils2.showToast(String.format("请同意%s，用于采集音视频数据进行视频通话", s));
                }
            });
        } else if (view.getId() == R.id.type_unlimited_ll) {//无限制
            // Tapping the type that is already chosen returns here, so the views and the saved
            // value stay as they are.
            if (!isDifferentType) return;
            isDifferentType = false;
            updateTypeView();
        } else if (view.getId() == R.id.type_different_ll) {//异性
            if (isDifferentType) return;
            isDifferentType = true;
            updateTypeView();
        }
    }

    /**
     * Keeps both tab selections, both bottom panels and ordinary_tips_tv in line with
     * isDifferentType, then saves the type so init restores it next time.
     */
    public final void updateTypeView() {
        type_unlimited_ll.setSelected(!isDifferentType);
        type_different_ll.setSelected(isDifferentType);
        if (isDifferentType) {
            bottom_unlimited_ll.setVisibility(GONE);
            bottom_different_ll.setVisibility(VISIBLE);
            ordinary_tips_tv.setVisibility(VISIBLE);
        } else {
            bottom_unlimited_ll.setVisibility(VISIBLE);
            bottom_different_ll.setVisibility(GONE);
            ordinary_tips_tv.setVisibility(GONE);
        }
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.FAST_MATCH_TYPE, isDifferentType);
    }

    /**
     * A null enable throws when it is unboxed. The dialog is dismissed in both branches.
     */
    public void setStartButton(Boolean enable) {
        if (matchDialog != null) matchDialog.dismiss();
        // Only sets btnStart clickable again. It does not make visible the buttons that the
        // disabled branch hides.
        if (enable) {
            btnStart.setClickable(true);
        } else {
            tvTipsTitle.setText("正在为您匹配");
            // All three start buttons are hidden while matching, so no second match request can be
            // tapped.
            btnStart.setVisibility(GONE);
            btn_ordinary.setVisibility(GONE);
            btn_high.setVisibility(GONE);
            // The wave gets its colour, 1000 as speed and 4000 as duration before start is called.
            v_wave.setColor(ContextCompat.getColor(getContext(), R.color.fast_match_wave));
            v_wave.setSpeed(1000);
            v_wave.setDuration(4000L);
            v_wave.start();
        }
    }
}
