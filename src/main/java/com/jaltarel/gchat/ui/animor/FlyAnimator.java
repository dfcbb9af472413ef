/*
 * Moves a newly added view along a random two-curve path while rotating, scaling and fading it.
 * start inserts the view into the group, asks PathAnimator.createPath for a path and runs a
 * PathAnimation over config.duration with a linear interpolator. runningCount rises when an
 * animation starts and falls when it ends; createPath reads it, so paths built while others are in
 * flight are taller. When an animation ends, removal of the view is posted to the main looper.
 */
package com.jaltarel.gchat.ui.animor;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fly animator
 */

public class FlyAnimator extends PathAnimator {


    /**
     * Number of animations in flight; each adds 15 px to the height of a newly created path.
     */
    private final AtomicInteger runningCount = new AtomicInteger(0);
    private Handler handler = new Handler(Looper.getMainLooper());

    public FlyAnimator(AnimConfig config) {
        super(config);
    }

    @Override
    public void start(final View view, final ViewGroup group) {
        // Index 0 places the new view behind the group's existing children.
        group.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final Path path = createPath(runningCount, group, 1);
        final PathAnimation animation = new PathAnimation(path, randomAngle(), group, view);
        animation.setDuration(config.duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                runningCount.incrementAndGet();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Must post 需要在handler中post()
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread after onAnimationEnd has returned, not inside
                        // it.
                        group.removeView(view);
                    }
                });
                // The count drops immediately, before the posted removal has run.
                runningCount.decrementAndGet();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * Moves the view through the Transformation matrix and sets alpha there, while rotation and
     * scale are written directly onto the target view's properties.
     */
    static class PathAnimation extends Animation {
        private PathMeasure pathMeasure;
        private float pathLength;
        private View targetView;
        private float rotation;

        PathAnimation(Path path, float angle, View container, View target) {
            pathMeasure = new PathMeasure(path, false);
            pathLength = pathMeasure.getLength();

            targetView = target;
            rotation = angle;
            container.setLayerType(View.LAYER_TYPE_HARDWARE, null);          //硬件加速
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final Matrix matrix = t.getMatrix();
            // Only position is taken from the path, so the view is translated to the point at that
            // fraction of the path length but not turned to follow its tangent.
            pathMeasure.getMatrix(pathLength * interpolatedTime, matrix, PathMeasure.POSITION_MATRIX_FLAG);

            // Rotation grows linearly from 0 at the start to the full random angle at the end.
            targetView.setRotation(rotation * interpolatedTime);

            // x scales time to the range 0–3000, so the thresholds 200 and 300 correspond to times
            // 1/15 and 0.1, matching the mapRange bounds.
            final float x = 3000.0f * interpolatedTime;

            float scale;
            // At t = 1/30 (x = 100), scale = 0.2 + 0.5 × 0.9 = 0.65; it reaches 1.1 at t = 1/15,
            // eases back to 1.0 by t = 0.1, then stays there.
            if (x < 200) {
                /* 由小变大 */
                scale = mapRange(interpolatedTime, 0.0, 0.06666667014360428, 0.20000000298023224, 1.100000023841858);
            } else if (x < 300) {
                scale = mapRange(interpolatedTime, 0.06666667014360428, 0.10000000149011612, 1.100000023841858, 1.0);
            } else {
                scale = 1.0f;
            }

            targetView.setScaleX(scale);
            targetView.setScaleY(scale);
            // Fades linearly from opaque to fully transparent at the end.
            t.setAlpha(1 - interpolatedTime);

        }

        private static float lerpRange(double value, double min1, double max1, double min2, double max2) {
            // Linear remap: 0.0833 lies halfway through [0.0667, 0.1], so it maps halfway through
            // [1.1, 1.0], giving 1.05.
            return (float) (((value - min1) / (max1 - min1)) * (max2 - min2) + min2);
        }

        private static float mapRange(double value, double min1, double max1, double min2, double max2) {
            return lerpRange(value, min1, max1, min2, max2);
        }
    }
}
