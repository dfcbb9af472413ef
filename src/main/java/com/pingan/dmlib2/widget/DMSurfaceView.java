/*
 * A transparent surface drawn above its window that hosts a danmaku controller. The constructor
 * reads layout attributes into a controller builder. Each change in surface size releases any old
 * controller and builds and starts a new one at the new size. Visibility changes pause and resume
 * the controller, detaching pauses it, and stopController releases it. All of these do nothing
 * until the first controller exists.
 */
package com.pingan.dmlib2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import com.pingan.baselibs.R;
import com.pingan.dmlib2.Direction;

import util.DensityUtil;
import util.Logger;

import danmaku.DanmakuController;
import danmaku.SurfaceHolderInput;

import auth.AuthListener;

public class DMSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public SurfaceHolder holder;
    public int width;
    public int height;
    public DanmakuController controller;
    /**
     * Kept after construction so each rebuild in surfaceChanged reuses the attribute settings.
     */
    public DanmakuController.DanmakuControllerBuilder builder;

    public DMSurfaceView(Context context) {
        this(context, null);
    }

    public DMSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DMSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHolder();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DMSurfaceView, defStyleAttr, 0);
        // Defaults when an attribute is absent: right-to-left, span 2dp, sleep 0, span time 0, and
        // 10dp vertical and horizontal spacing.
        int tmpDirection = ta.getInt(R.styleable.DMSurfaceView_dm_direction, Direction.RIGHT_LEFT.value);
        Direction direction = Direction.fromValue(tmpDirection);
        int span = ta.getDimensionPixelOffset(R.styleable.DMSurfaceView_dm_span, DensityUtil.dip2px(context, 2.0F));
        int sleep = ta.getInteger(R.styleable.DMSurfaceView_dm_sleep, 0);
        int spanTime = ta.getInteger(R.styleable.DMSurfaceView_dm_span_time, 0);
        int vSpace = ta.getDimensionPixelOffset(R.styleable.DMSurfaceView_dm_v_space, DensityUtil.dip2px(context, 10.0F));
        int hSpace = ta.getDimensionPixelOffset(R.styleable.DMSurfaceView_dm_h_space, DensityUtil.dip2px(context, 10.0F));

        builder = new DanmakuController
                .DanmakuControllerBuilder().setDirection(direction)
                .setSpan(span)
                .setSleep(sleep)
                .setSpanTime(spanTime)
                .setHSpace(hSpace)
                .setVSpace(vSpace);

        // Recycled only after every attribute has been read, since reading from a recycled array
        // is not allowed.
        ta.recycle();
    }

    public final void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
        // Placed on top and made transparent, so the content under the view shows wherever no
        // danmaku is drawn.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Starting from 0 by 0, the first non-empty size always builds a controller. Repeated
        // callbacks with the same size keep the running one.
        if (this.width != width || this.height != height) {
            //释放掉原来的
            if (this.controller != null) {
                controller.release();
            }
            this.width = width;
            this.height = height;
            // The new controller draws into this view's holder at the current surface size.
            this.controller = builder.setSurfaceInput(new SurfaceHolderInput(this.holder))
                    .setWidth(this.width).setHeight(this.height)
                    .build();
            this.controller.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    //暂停
    public void pauseController() {
        if (this.controller != null) {
            controller.pause();
        }
    }

    //恢复
    public void resumeController() {
        if (this.controller != null) {
            controller.resume();
        }
    }

    //停止释放
    public void stopController() {
        if (this.controller != null) {
            controller.release();
        }
    }

    public DanmakuController getController() {
        return controller;
    }

    @Override
    public void onDetachedFromWindow() {
        // Only pauses, so the controller is kept and is reused if the view is attached again
        // without a size change.
        super.onDetachedFromWindow();
        if (this.controller != null) {
            this.controller.pause();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, whether INVISIBLE or GONE, pauses the controller.
        // changedView may be an ancestor rather than this view.
        if (visibility == View.VISIBLE) {
            resumeController();
        } else {
            pauseController();
        }
        Logger.log("DMSurfaceView onVisibilityChanged() - > changedView"
                + changedView.toString() + ", visibility = " + visibility);
    }

    public void setOnDMAddListener(AuthListener listener) {
        builder.setOnDMAddListener(listener);
    }
}
