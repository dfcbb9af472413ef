/*
 * ImageView for one flying heart. setDrawable decodes the given resource into a new bitmap on
 * every call. setColor instead goes through getBitmap, which decodes drawableRes once into a
 * static bitmap shared by all instances and returns it whatever color is passed.
 */
package com.jaltarel.gchat.ui.animor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jaltarel.gchat.R;

public class HeartView extends AppCompatImageView {
    /**
     * Static, so the first decode is reused by every HeartView for the life of the process.
     */
    private static Bitmap cachedBitmap;
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private static final Canvas canvas = new Canvas();
    private int drawableRes = R.mipmap.icon_flower;

    public Bitmap getBitmap(int color) {
        if (cachedBitmap == null) {
            cachedBitmap = BitmapFactory.decodeResource(getResources(), drawableRes);
        }
        return cachedBitmap;
    }

    public void setColor(int color) {
        Bitmap heart = getBitmap(color);
        setImageDrawable(new BitmapDrawable(getResources(), heart));
    }

    public void setDrawable(int drawable) {
        // Not cached: each call decodes a separate bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawable);
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public HeartView(Context context) {
        super(context);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
