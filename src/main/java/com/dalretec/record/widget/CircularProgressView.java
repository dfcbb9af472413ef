/*
 * Draws a white ring with a red arc over it, filled in proportion to process out of total. Both
 * setters use postInvalidate, so they may be called from any thread.
 */
package com.dalretec.record.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The record button: a ring that fills as the recording time goes by.
 */
public class CircularProgressView extends View {

    public int total = 100;
    /**
     * Volatile so a value set on a worker thread is seen by onDraw on the UI thread.
     */
    public volatile int process = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setTotal(int total) {
        this.total = total;
        postInvalidate();
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the width, but at least 4 px. For example, a width of 120
        // gives 10.
        float stroke = Math.max(4f, getWidth() / 12f);
        paint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the thick ring inside the view bounds instead of
        // clipping its outer edge.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.WHITE);
        canvas.drawArc(rect, 0, 360, false, paint);
        if (total > 0 && process > 0) {
            paint.setColor(Color.RED);
            // Starts at the top (−90°) and sweeps clockwise. Process is capped at total, and the
            // guard keeps total from being 0 as a divisor. For example, 25 of 100 gives 90°.
            canvas.drawArc(rect, -90, 360f * Math.min(process, total) / total, false, paint);
        }
    }
}
