/*
 * Stand-in for Blurry (jp.wasabeef:blurry, not served): blurs a bitmap (downsampled by sampling,
 * box-blurred by radius, overlaid with color) and shows it in an ImageView; with async() the
 * work runs on a background thread and the result is set on the main thread.
 */
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Blurs by downsampling and then running one horizontal and one vertical box-blur pass, a
 * different filter from Blurry's own, so the output pixels will not match it.
 */
public class Blurry {

    /**
     * The context is ignored here, while Blurry keeps it for its blur.
     */
    public static Composer with(Context context) {
        return new Composer();
    }

    public static class Composer {
        int radius = 25;
        int sampling = 1;
        int color = 0;
        boolean async;

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            this.sampling = sampling;
            return this;
        }

        public Composer color(int color) {
            this.color = color;
            return this;
        }

        public Composer async() {
            this.async = true;
            return this;
        }

        public BitmapComposer from(Bitmap bitmap) {
            return new BitmapComposer(this, bitmap);
        }
    }

    public static class BitmapComposer {
        private final Composer composer;
        private final Bitmap bitmap;

        BitmapComposer(Composer composer, Bitmap bitmap) {
            this.composer = composer;
            this.bitmap = bitmap;
        }

        public void into(final ImageView target) {
            if (!composer.async) {
                target.setImageBitmap(blur(bitmap, composer));
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap result = blur(bitmap, composer);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            target.setImageBitmap(result);
                        }
                    });
                }
            }).start();
        }
    }

    static Bitmap blur(Bitmap source, Composer c) {
        int sampling = Math.max(1, c.sampling);
        int w = Math.max(1, source.getWidth() / sampling);
        int h = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(0, c.radius);
        if (r > 0) {
            pixels = boxPass(pixels, w, h, r, true);
            pixels = boxPass(pixels, w, h, r, false);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        if (c.color != 0) {
            new Canvas(small).drawColor(c.color);
        }
        return small;
    }

    /** One box-blur pass, along rows (horizontal) or columns. */
    private static int[] boxPass(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    rr += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }
}
