/*
 * Base for animators that move a view along a randomized path. It holds the shared config and a
 * Random. createPath builds two stacked cubic curves that rise from a start point near the
 * container's bottom to a height that grows with the number of running animations. randomAngle
 * supplies a tilt. AnimConfig.fromArray reads the styled attributes, falling back to the passed
 * values or to resources.
 */
package com.jaltarel.gchat.ui.animor;

import app.imagepicker.ScreenUtils;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.jaltarel.gchat.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Abstract class for a path animator
 */

public abstract class PathAnimator {

    protected final AnimConfig config;
    protected final Random random;

    public PathAnimator(AnimConfig config) {
        this.config = config;
        this.random = new Random();
    }

    public abstract void start(final View view, final ViewGroup container);


    protected Path createPath(AtomicInteger arg, View container, int countNum) {
        // Random.nextInt throws IllegalArgumentException unless horizontalSpread is positive.
        final int randomXVariation = random.nextInt(config.horizontalSpread);
        final int randomXVariation2 = random.nextInt(config.horizontalSpread);

        // Uses the container's current height, so an unlaid-out container (height 0) gives a
        // negative baseY.
        final int baseY = container.getHeight() - config.initialY;

        // At density 3 with two animations running: 600 + 300 + 30 + a random 0–59 gives 930–989
        // px.
        final int pathHeight = config.maxHeight * countNum + ScreenUtils.dp2px(100) + arg.intValue() * 15 + random.nextInt(ScreenUtils.dp2px(20));

        // A segments value of 0 would throw ArithmeticException here.
        int cpoint = pathHeight / config.segments;     // 控制点向上偏移的Y值

        final int topY = baseY - pathHeight;

        final int startY = baseY - pathHeight / 2;

        Path path = new Path();

        // The first curve runs from (initialX, baseY) to the midpoint height at centerX plus the
        // first random variation.
        path.moveTo(config.initialX, baseY); // Set first point  刚开始位置
        // 第一段曲线：从起点升到中间高度
        path.cubicTo(config.initialX, baseY - cpoint, config.centerX + randomXVariation, startY + cpoint, config.centerX + randomXVariation, startY);

        // 第二段曲线：从中间高度升到顶部
        path.moveTo(config.centerX + randomXVariation, startY);
        // The second curve starts at that midpoint and ends at topY with an independent random x,
        // so the two halves can drift apart sideways.
        path.cubicTo(config.centerX + randomXVariation, startY - cpoint, config.centerX + randomXVariation2,
                topY + cpoint, config.centerX + randomXVariation2, topY);

        return path;
    }


    protected float randomAngle() {
        float angel = 0;
        // nextFloat lies in [0, 1), so the angle lies in [-14.3, 14.3).
        angel = random.nextFloat() * 28.6f - 14.3f;                 // (-14.3 - 14.3)
        return angel;
    }


    public static class AnimConfig {
        /**
         * the gap between min and max offset relative to the central line
         */
        int horizontalSpread;
        int heightRange;
        /**
         * divisor of the path height giving the control point offset
         */
        int segments;
        int duration;
        int initialX;
        /**
         * 起始点距底部的偏移
         */
        int initialY;
        int centerX, maxHeight, minOffset, maxOffset;


        /**
         * The maxSway and spread values from HeartLayout serve only as defaults when initialX and
         * initialY are not set in the attributes.
         */
        public static AnimConfig fromArray(TypedArray typedArray, float maxSway, float spread, int swayOffset, int heartHalfHeight, int heartHalfWidth) {
            AnimConfig config = new AnimConfig();
            Resources resources = typedArray.getResources();

            // getDimension returns the attribute converted to pixels, or the default unchanged;
            // the cast to int truncates.
            config.initialX = (int) typedArray.getDimension(R.styleable.HeartLayout_infl_initialX, maxSway);

            config.initialY = (int) typedArray.getDimension(R.styleable.HeartLayout_infl_initialY, spread);

            config.horizontalSpread = (int) typedArray.getDimension(R.styleable.HeartLayout_infl_horizontalSpread,
                    resources.getDimensionPixelOffset(R.dimen.infl_horizontal_spread));

            // maxHeight is fixed in code rather than read from the attributes.
            config.maxHeight = ScreenUtils.dp2px(200);
            config.heightRange = ScreenUtils.dp2px(180);

            config.segments = typedArray.getInteger(R.styleable.HeartLayout_infl_segments, resources.getInteger(R.integer.infl_segments));

            // minOffset and maxOffset receive the half height and half width in that order.
            config.centerX = swayOffset;
            config.minOffset = heartHalfHeight;
            config.maxOffset = heartHalfWidth;

            config.duration = typedArray.getInteger(R.styleable.HeartLayout_infl_duration, resources.getInteger(R.integer.infl_duration));
            return config;
        }
    }
}
