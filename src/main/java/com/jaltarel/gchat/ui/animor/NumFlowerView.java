/*
 * Counter view, inflated from layout_flowernum, that counts flowers added in one burst. addFlower
 * increments flowerNum, shows the number view and updates it to the new count. init gives the
 * GiftNumberCopyView 9×12 dp digits, a 300 duration and change type 1. Its listener fades the view
 * out when counting finishes and resets the count to 0 after the fade, which tells HeartLayout to
 * start a new counter.
 */
package com.jaltarel.gchat.ui.animor;

import app.imagepicker.ScreenUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.apppublicmodule.anim.gift.GiftNumberCopyView;

/**
 * 飞花效果
 * desc 礼物数量view
 */
public class NumFlowerView extends BaseFrameView {
    private GiftNumberCopyView numberView;
    /**
     * Zero means no burst is running; HeartLayout replaces this view when it sees 0.
     */
    private int flowerNum = 0;


    public NumFlowerView(@NonNull Context context) {
        super(context);
    }

    public NumFlowerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NumFlowerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.layout_flowernum;
    }

    @Override
    public void init() {
        super.init();
        numberView = findViewById(R.id.tv_num);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 9), ScreenUtils.dp2px(getContext(), 12));
        numberView.setmLayoutParams(layoutParams);
        numberView.setDurTime(300);
        numberView.setChangeType(1);
        numberView.setChangeListener(new GiftNumberCopyView.CopyChangeListener() {
            @Override
            public void onFinished() {
                numberView.fadeOut(NumFlowerView.this);
            }

            @Override
            public void onFadeOut() {
                // The count is reset only after the fade-out completes, not when counting
                // finishes.
                flowerNum = 0;
            }
        });
    }

    public void addFlower() {
        flowerNum++;
        numberView.showView(this);
        numberView.updateNumber(flowerNum, flowerNum);
    }


    public int getFlower_num() {
        return flowerNum;
    }

    public void resetFlowerNum() {
        // Resets the count only; the number already shown is left untouched.
        this.flowerNum = 0;
    }


}
