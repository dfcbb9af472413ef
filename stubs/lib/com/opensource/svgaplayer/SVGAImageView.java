/*
 * Stand-in for SVGAPlayer (not served by a registry): an ImageView that plays an SVGA movie's
 * timeline (frames at the movie's fps, for the set number of loops, 0 meaning for ever) and
 * reports it to its SVGACallback. It draws no sprites; what the ImageView holds stays shown.
 */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * Only keeps the movie and stops any play; SVGAPlayer's view also sets the movie as the
     * ImageView's drawable so its frames show, which this stub never does.
     */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopAnimation();
        this.videoItem = videoItem;
    }

    public void startAnimation() {
        stopAnimation();
        if (videoItem == null || videoItem.getFrames() <= 0 || videoItem.getFPS() <= 0) {
            return;
        }
        final int frames = videoItem.getFrames();
        ValueAnimator timeline = ValueAnimator.ofInt(0, frames - 1);
        timeline.setInterpolator(new LinearInterpolator());
        timeline.setDuration(frames * 1000L / videoItem.getFPS());
        timeline.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        timeline.addUpdateListener(animation -> {
            int frame = (int) animation.getAnimatedValue();
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        timeline.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
                if (!cancelled && callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator = timeline;
        timeline.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
