/*
 * Builds one app-wide Picasso instance on the first init call and loads image URLs into ImageViews
 * with a placeholder. init must run before any load call, because loadImageInternal uses the
 * static picasso field directly. Later init calls only replace the stored context and default
 * placeholder.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * -描述: 下载图片
 */
public class PicassoUtils {

    public static Context appContext;
    /**
     * RGB_565 stores two bytes per pixel and drops alpha, halving memory against ARGB_8888.
     */
    public static final Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    public static Picasso picasso;
    //default placeholder resId
    public static int placeholderResId;

    public static void init(Context context, int placeholderResId) {
        appContext = context.getApplicationContext();
        PicassoUtils.placeholderResId = placeholderResId;
        // The guard keeps the build to one time only, since Picasso.setSingletonInstance throws if
        // a singleton already exists.
        if (picasso == null) {
            String dir = CacheDirUtils.getCacheDirPath(context, "image");
            File cacheDir = new File(dir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            OkHttpClient.Builder b = OkHttpClientFactory.newBuilder();
            // 100 * 1024 * 1024 = 104857600 bytes, a 100 MB cap for the image cache directory.
            b.cache(new Cache(cacheDir, 100 * 1024 * 1024));
            Interceptor interceptor = NetworkInterceptorProvider.getNetworkInterceptor();
            if (interceptor != null) {
                b.addNetworkInterceptor(interceptor);
            }
            picasso = new Picasso.Builder(appContext).defaultBitmapConfig(bitmapConfig).
                listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                        // Every failed load is logged with its URI and cause.
                        Log.e("PicassoUtils", uri.toString(), exception);
                    }
                }).
                    build();
            Picasso.setSingletonInstance(picasso);
        }
    }

    public static void loadImage(String url, ImageView imageView) {
        loadImageInternal(url, placeholderResId, imageView, 0, 0);
    }

    public static void loadImageResized(final String imageUrl, ImageView imageView, int width, int height) {
        loadImageInternal(imageUrl, placeholderResId, imageView, width, height);
    }

    public static void loadImageInternal(final String imageUrl, final int placeholderResId, final ImageView imageView, int width, int height) {
        if (imageView != null) {
            if (!TextUtils.isEmpty(imageUrl)) {
                // A non-positive id falls back to white, which is shown both while loading and on
                // error.
                int placeholderResourceId = placeholderResId > 0 ? placeholderResId : android.R.color.white;
                com.squareup.picasso.RequestCreator picassoCreator = picasso.load(imageUrl).placeholder(placeholderResourceId)//
                    .error(placeholderResourceId);
                // Resizing needs both sizes nonzero. Otherwise fit() scales to the view's measured
                // size, which defers the request until the view has been laid out.
                if (width != 0 && height != 0) {
                    picassoCreator.resize(width, height);
                } else {
                    picassoCreator.fit();
                }
                picassoCreator.into(imageView);
            } else {
                // With an empty URL the given id is set directly, without the white fallback used
                // above.
                imageView.setImageResource(placeholderResId);
            }
        }
    }
}
