/*
 * A floating ad view that slides in from the side and out again. Callers pass in ad data with
 * setData, which loads the icon and background images, or hides the view when given null. slideIn
 * and slideOut move the view sideways by its own measured width. A click on the ad or the close
 * button reports a callback URL through the presenter, tagged with which button was hit. The ad
 * click then opens the ad's target link, while close hides the view and drops the ad data.
 */
package com.jaltarel.gchat.module.home.floatad;

import app.util.ClickThrottle;
import app.util.DiceAnimUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.FloatAdInfo;
import com.jaltarel.gchat.mvp.presenter.FloatAdPresenter;

import image.ImageLoader;

import link.LinkRouter;

public class FloatAdView extends BaseFrameView {

    /**
     * Natural width measured in init. The slide animations use it as the offscreen offset.
     */
    public int adWidth;

    @BindView(R.id.iv_ad)
    public ImageView iv_ad;

    @BindView(R.id.iv_bg_ad)
    public ImageView iv_bg_ad;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    public FloatAdPresenter presenter;

    public FloatAdView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getViewId() {
        return R.layout.layout_float_ad;
    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();

        // Measuring with UNSPECIFIED specs gets the content's natural size before any layout pass.
        // Without this, getMeasuredWidth would still be 0 here.
        measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

        adWidth = getMeasuredWidth();

        presenter = new FloatAdPresenter();
    }



    /**
     * The current ad. Null means there is no ad to show, so slideIn does nothing and ad clicks are
     * ignored.
     */
    public FloatAdInfo adInfo;

    public void setData(FloatAdInfo adInfo){
        this.adInfo = adInfo;
        if (adInfo == null){
            setVisibility(View.GONE);
            return;
        }
        // If the icon or background info is missing, that image view keeps whatever it showed
        // before.
        if (adInfo.realmGet$iconInfo() != null){
            ImageLoader.loadImage(adInfo.realmGet$iconInfo().realmGet$url(), iv_ad);
        }

        if (adInfo.realmGet$bgImge() != null){
           ImageLoader.loadImage(adInfo.realmGet$bgImge().realmGet$url(), iv_bg_ad);
        }
    }



    @OnClick({R.id.iv_ad, R.id.iv_close})
    public void click(View view){
        // A tap that comes too soon after the previous one is dropped whole, so no report or
        // navigation happens.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.iv_close){
            setVisibility(GONE);
            if (adInfo != null) {
                if (!TextUtils.isEmpty(adInfo.realmGet$callback())){
                    // Appends the click type to the callback URL. For example, "x?id=1" becomes
                    // "x?id=1&click=close".
                    presenter.reportCallback(String.format("%s%s", adInfo.realmGet$callback(), "&click=close"));
                }
                // Clearing the ad makes later slideIn calls and ad clicks do nothing until setData
                // is called again.
                adInfo = null;
            }
        }else if (view.getId() == R.id.iv_ad) {
            if (adInfo != null) {
                if (!TextUtils.isEmpty(adInfo.realmGet$callback())){
                    presenter.reportCallback(String.format("%s%s", adInfo.realmGet$callback(), "&click=target"));
                }
                // The cast requires the view's context to be an Activity, or this throws
                // ClassCastException.
                LinkRouter.openLink((Activity) getContext(), adInfo.realmGet$target());
            }
        }
    }

    public void slideIn() {
        if (adInfo == null){
            return;
        }
        // Moves from adWidth to 0 over 300 ms at constant speed, bringing the view into place.
        DiceAnimUtils.createPropertyAnimator(this, "translationX", adWidth, 0f, 300,
                new LinearInterpolator()).start();
    }

    /**
     * Unlike slideIn, this runs even when there is no ad.
     */
    public void slideOut() {
        DiceAnimUtils.createPropertyAnimator(this, "translationX", 0f, adWidth, 300,
                new LinearInterpolator()).start();
    }


}
