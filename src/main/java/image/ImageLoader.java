package image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.ExecutionException;

import core.AppContext;

/**
 * The app's image loading, on Glide. The view methods load asynchronously into the view; a view
 * whose activity is already destroyed gets nothing. loadBitmap and loadDrawable block and must run
 * off the main thread.
 */
public class ImageLoader {

    /**
     * Loads a url, a local path, a drawable resource id or a Uri into the view; the view's scale
     * type decides the fit.
     */
    public static void loadImage(Object source, ImageView view) {
        RequestManager glide = with(view);
        if (glide != null) {
            glide.load(source).into(view);
        }
    }

    public static void loadImage(String url, ImageView view, ImageView.ScaleType scaleType) {
        RequestManager glide = with(view);
        if (glide != null) {
            view.setScaleType(scaleType);
            glide.load(url).into(view);
        }
    }

    /**
     * Centre-crops the image and rounds its corners by radius pixels.
     */
    public static void loadRoundedImage(String url, ImageView view, int radius) {
        RequestManager glide = with(view);
        if (glide == null) {
            return;
        }
        if (radius > 0) {
            glide.load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
        } else {
            glide.load(url).centerCrop().into(view);
        }
    }

    /**
     * Decodes the image at width x height pixels.
     */
    public static void loadImageWithSize(String url, ImageView view, int width, int height) {
        RequestManager glide = with(view);
        if (glide != null) {
            glide.load(url).override(width, height).into(view);
        }
    }

    public static void load(String url, ImageView view, Transformation<Bitmap> transformation) {
        RequestManager glide = with(view);
        if (glide != null) {
            glide.load(url).transform(transformation).into(view);
        }
    }

    /**
     * Sets the image, decoded at width x height pixels, as the view's background.
     */
    public static void loadBackground(String url, View view, int width, int height) {
        RequestManager glide = with(view);
        if (glide == null) {
            return;
        }
        glide.load(url).override(width, height).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                view.setBackground(errorDrawable);
            }

            @Override
            public void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }

    /**
     * Blocks until the image is loaded; null when it can't be loaded.
     */
    public static Bitmap loadBitmap(String url) {
        try {
            return Glide.with(AppContext.getContext()).asBitmap().load(url).submit().get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (ExecutionException e) {
            return null;
        }
    }

    /**
     * Blocks until the image is loaded; null when it can't be loaded.
     */
    public static Drawable loadDrawable(String url) {
        try {
            return Glide.with(AppContext.getContext()).load(url).submit().get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (ExecutionException e) {
            return null;
        }
    }

    private static RequestManager with(View view) {
        if (view == null) {
            return null;
        }
        Activity activity = findActivity(view.getContext());
        if (activity != null && activity.isDestroyed()) {
            return null;
        }
        return Glide.with(view);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
