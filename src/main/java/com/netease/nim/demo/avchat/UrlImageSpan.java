/*
 * Loads an image with Glide into a span that starts as a transparent square the size of the text.
 * Once the bitmap arrives it is scaled to the text height and swapped in, and the TextView's text
 * is set again so the line is measured and drawn anew.
 */
package com.netease.nim.demo.avchat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * An inline image in a TextView, loaded from its address; the line is drawn again once the image
 * has arrived, at the text's height.
 */
public class UrlImageSpan extends ImageSpan {
    private Drawable drawable;

    public UrlImageSpan(Context context, String url, final TextView textView) {
        super(new ColorDrawable(0));
        // This is the text size in pixels, used as both sides of the placeholder and as the height
        // of the image.
        final int size = (int) textView.getTextSize();
        drawable = new ColorDrawable(0);
        drawable.setBounds(0, 0, size, size);
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                Drawable image = new BitmapDrawable(textView.getResources(), bitmap);
                // Keeps the aspect ratio at the text height: size 48 and a 200×100 bitmap give 96
                // by 48. A zero height falls back to a square.
                int width = bitmap.getHeight() == 0 ? size : size * bitmap.getWidth() / bitmap.getHeight();
                image.setBounds(0, 0, width, size);
                drawable = image;
                // Setting the same text makes the TextView lay the span out again, which reads the
                // new bounds through getDrawable.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            // Raises the line's ascent to the image height and zeroes the descent, so the line is
            // at least as tall as the image above the baseline.
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Puts the image's bottom on the line bottom. With ALIGN_BASELINE the image is lifted by
        // the font's descent, while the default ALIGN_BOTTOM of ImageSpan(Drawable) leaves it
        // there.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
