/*
 * A Glide transformation that centre-crops to the target size, copies the result onto a new
 * ARGB_8888 bitmap from the pool and strokes a rectangle around its edge. equals, hashCode and the
 * disk cache key are all built from the border width and colour, so Glide keeps a separate cached
 * result for each pair.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops the image to the view's size and draws a border of borderWidth pixels in
 * borderColor around it.
 */
public class BorderTransform extends BitmapTransformation {
    private static final String ID = "image.BorderTransform";

    private final int borderWidth;
    private final int borderColor;

    public BorderTransform(Context context, int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Sized from the cropped bitmap, which is outWidth by outHeight.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(cropped, 0, 0, null);
        // A width of zero or less draws no border and leaves only the crop.
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // A stroke is centred on its path, so an inset of half the width keeps it inside:
            // width 4 gives a rectangle from 2 to width-2, which paints pixels 0..4 on each edge.
            float half = borderWidth / 2f;
            canvas.drawRect(half, half, result.getWidth() - half, result.getHeight() - half, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderTransform && ((BorderTransform) o).borderWidth == borderWidth
                && ((BorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID + borderWidth + "/" + borderColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + "/" + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
