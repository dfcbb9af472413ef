/*
 * Groups four seat views and, when init runs, gives each a rank color, a number from its list
 * position and a computed size; setPersonalCallback hands one SeatCallback to every seat.
 */
package com.jaltarel.gchat.module.live.view;

import app.imagepicker.ScreenUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindViews;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;

import java.util.List;

/**
 * 前四名
 */
public class LiveTop4SeatView extends BaseFrameView {

    @BindViews({R.id.seatView0, R.id.seatView1, R.id.seatView2, R.id.seatView3})
    public List<LiveTopSeatView> seatViews;

    /**
     * Badge colors by seat position, first to fourth; the guard in init skips coloring any seat
     * past this array's length.
     */
    public String[] rankColors;

    /**
     * Only stored here; nothing in this class reads it.
     */
    public int uid;

    public LiveTop4SeatView(@NonNull Context context) {
        super(context);
    }

    public LiveTop4SeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTop4SeatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.layout_live_top_seats;
    }

    @Override
    public void init() {
        super.init();
        rankColors = new String[] {"#FF5E6C", "#FFAA32", "#678CF7", "#4BC6D1"};
        int gapX = ScreenUtils.dp2px(20);
        int horizontalPadding = ScreenUtils.dp2px(40);
        // Screen width minus three paddings and two gaps, split evenly between the seats. Example
        // at a density of 3 on a 1080 px screen: gapX 60, padding 120, seatWidth 1080 - 360 - 120
        // = 600, so each seat item is 150 px and each seat group is 1080 / 4 = 270 px.
        int seatWidth = ScreenUtils.screenWidth - horizontalPadding * 3 - gapX * 2;
        int seatItemWidth = seatWidth / seatViews.size();
        int seatGroupWidth = ScreenUtils.screenWidth / 4;
        for (int i = 0; i < seatViews.size(); i++) {
            if (i < rankColors.length) {
                seatViews.get(i).setRankColor(rankColors[i]);
            }
            // The list position becomes the seat index, so seatView0 shows NO.1.
            seatViews.get(i).setIndex(i);
            seatViews.get(i).setSeatSize(seatItemWidth, seatGroupWidth);
        }
    }

    /**
     * 座位按钮回调设置
     */
    public void setPersonalCallback(LiveTopSeatView.SeatCallback callback) {
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).setTopSeatCallBack(callback);
        }
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

}
