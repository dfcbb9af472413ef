/*
 * Implements the picture selector's loading hooks with Glide. Each hook first passes the context
 * through canLoad and does nothing when it fails. Full images load as given or capped at maxWidth
 * by maxHeight, while album covers and grid cells are decoded small and centre-cropped.
 */
package imageengine;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture selector's image loading, done with Glide.
 */
public class SelectorImageEngine implements ImageEngine {

    public static SelectorImageEngine createEngine() {
        return new SelectorImageEngine();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // Album covers decode as a bitmap at 180 by 180 pixels; grid cells below decode at 200 by
        // 200.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pause and resume skip a dead activity rather than hand it to Glide.
        if (canLoad(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (canLoad(context)) {
            Glide.with(context).resumeRequests();
        }
    }

    /**
     * Glide refuses a destroyed activity.
     */
    public static boolean canLoad(Context context) {
        // An activity passes only while it is neither finishing nor destroyed; any other non-null
        // context passes, and null fails.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
