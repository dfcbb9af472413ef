/*
 * Each entry in rings is the uptime at which a ring was born. Every frame derives that ring's
 * radius and fade from its age and drops the ring once its age reaches duration. New rings are
 * added only inside onDraw, so they appear at frame times at least speed apart. The view keeps
 * requesting frames while it runs or while any ring remains.
 */
package com.jaltarel.gchat.module.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rings that grow from the centre and fade out: a new ring every `speed` ms, each living
 * `duration` ms, from start() until stop().
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Birth times in uptime milliseconds, oldest first; with speed 500 and duration 2000, at most
     * four are alive at once.
     */
    private final List<Long> rings = new ArrayList<>();
    private int speed = 500;
    private long duration = 2000L;
    private long lastRingTime;
    private boolean running;

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        if (!running) {
            running = true;
            // Zero makes the first frame after start add a ring at once.
            lastRingTime = 0;
            invalidate();
        }
    }

    public void stop() {
        // Clearing the rings ends the redraw loop on the next frame instead of letting the rings
        // fade out.
        running = false;
        rings.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        if (running && now - lastRingTime >= speed) {
            rings.add(now);
            lastRingTime = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The paint's own alpha, which setColor sets, is the base every ring fades from; it is
        // restored after the loop so the next frame does not start lower.
        int alpha = paint.getAlpha();
        Iterator<Long> it = rings.iterator();
        while (it.hasNext()) {
            // Example: with duration 2000, a ring 500 ms old gives progress 0.25, a radius a
            // quarter of maxRadius and, from base alpha 255, alpha 191.
            float progress = (now - it.next()) / (float) duration;
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            paint.setAlpha((int) (alpha * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
        }
        paint.setAlpha(alpha);
        if (running || !rings.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
