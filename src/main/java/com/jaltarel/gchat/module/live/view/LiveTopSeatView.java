/*
 * One seat in the top-four row: it shows a default seat image, a numbered rank badge, a wave view
 * and a dice animation, and reports taps and dice results through a SeatCallback. LiveTop4SeatView
 * sets it up by calling setRankColor, setIndex and setSeatSize, which change the badge and the
 * children's layout params. The public seatInfo decides what a tap does: with a profile present,
 * seat and option taps reach the callback; without one, a seat tap only shows a hint toast. The
 * view also serves as the dice view's result callback and passes every dice message on.
 */
package com.jaltarel.gchat.module.live.view;

import app.util.ClickThrottle;
import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.rabbit.custommsg.msg.LiveDiceMsg;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.live.LiveVipSeatInfo;
import com.jaltarel.gchat.agroom.view.DiceAnimView;
import com.jaltarel.gchat.module.audio.WaveView;

public class LiveTopSeatView extends BaseFrameView implements DiceAnimView.DiceResultCallback {
    @BindView(R.id.iv_seat)
    public ImageView ivSeat;
    @BindView(R.id.dice_view)
    public DiceAnimView diceView;
    @BindView(R.id.seat_bg)
    public ImageView seatBg;
    @BindView(R.id.waveView)
    public WaveView waveView;
    @BindView(R.id.tv_seat)
    public TextView tvSeat;
    @BindView(R.id.tv_seat_option)
    public TextView tvSeatOption;
    @BindView(R.id.rl_seat)
    public RelativeLayout rlSeat;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.iv_link_state)
    public ImageView ivLinkState;

    /**
     * Hex color string used for the badge background, such as one from LiveTop4SeatView's color
     * list.
     */
    public String rankColor;
    public int index;
    public LiveVipSeatInfo seatInfo;
    public SeatCallback callback;

    public LiveTopSeatView(@NonNull Context context) {
        super(context);
    }

    public LiveTopSeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTopSeatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.layout_item_top_seat;
    }

    /**
     * Returning false means this view never takes touches from its children, so taps still reach
     * rl_seat and tv_seat_option.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void init() {
        super.init();
        ivSeat.setImageResource(R.mipmap.ic_top_seat_default);
        // Registers this view so dice results arrive in onDiceMessage.
        diceView.setDiceAnimCallBack(this);
    }

    public void setIndex(int index) {
        this.index = index;
        // The shown number is one-based: index 0 is displayed as NO.1.
        tvSeat.setText(String.format("NO.%s", (index + 1)));
    }

    public void setRankColor(String color) {
        this.rankColor = color;
        GradientDrawable drawable = createRankBackground(color);
        tvSeat.setBackground(drawable);
    }

    public final GradientDrawable createRankBackground(String color) {
        GradientDrawable drawable = new GradientDrawable();
        int radius = ScreenUtils.dp2px(10);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // color must be a valid form such as #RRGGBB.
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(radius);
        return drawable;
    }


    @OnClick
    public void onClick(View v) {
        // Taps that ClickThrottle reports as too fast are dropped before either branch runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_seat:
                if (seatInfo != null && seatInfo.profile != null) {
                    if (callback != null) {
                        callback.onSeatEnter(seatInfo);
                    }
                } else if (seatInfo == null || seatInfo.profile == null) {
                    ToastUtils2.showToast("送礼进入前四名，即可入座哟~");
                }
                break;
            case R.id.tv_seat_option:
                // An option tap on an empty seat does nothing, with no toast.
                if (seatInfo != null && seatInfo.profile != null) {
                    if(callback != null) {
                        callback.onSeatOptionClick(seatInfo);
                    }
                }
                break;
        }

    }

    public void setTopSeatCallBack(SeatCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置座位尺寸（动态高度）
     */
    public void setSeatSize(int width, int topSeatViewWidth) {
        // The dice is four fifths of the seat width, using integer division: a width of 150 gives
        // 120.
        diceView.setSize(width * 4 / 5);
        ViewGroup.LayoutParams imageParams = ivSeat.getLayoutParams();
        // The seat image is made square at the item width.
        imageParams.width = imageParams.height = width;
        ivSeat.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = waveView.getLayoutParams();
        // The wave view is square at the group width, so it can be wider than the seat image; in
        // the 1080 px example it is 270 against 150.
        layoutParams.width = layoutParams.height = topSeatViewWidth;
        ViewGroup.LayoutParams seatBgParams = seatBg.getLayoutParams();
        seatBgParams.width = width;
        // The background is 11/9 times taller than wide: 150 gives 183.33, truncated to 183.
        seatBgParams.height = (int) (11.0 / 9 * width);
        waveView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams diceParams = diceView.getLayoutParams();
        // The dice layout box is set to 0.8 of the width and made square.
        diceParams.width = (int) (width * 0.8);
        diceParams.height = diceParams.width;
    }

    /**
     * 摇骰子
     *
     * @param msg 骰子数据
     */
    @Override
    public void onDiceMessage(LiveDiceMsg msg) {
        if (callback != null) {
            callback.onDiceResult(msg);
        }
    }

    /**
     * 获取嘉宾信息
     */
    public int getUid() {
        // Returns 0 when no seat info is set.
        return seatInfo != null ? seatInfo.uid : 0;
    }

    public String getUserId() {
        // Returns an empty string when there is no seat info or it has no profile.
        return seatInfo != null && seatInfo.profile != null ? seatInfo.profile.userid : "";
    }


    /**
     * The seat-enter and option callbacks fire only for seats whose info has a profile; the dice
     * callback fires for every dice message.
     */
    public interface SeatCallback {
        void onSeatOptionClick(LiveVipSeatInfo seatInfo);

        void onDiceResult(LiveDiceMsg msg);

        void onSeatEnter(LiveVipSeatInfo seatInfo);
    }
}
