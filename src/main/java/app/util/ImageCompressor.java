/*
 * Runs Luban on one path, or on each item of a LocalMedia list, and passes Luban's success and
 * error callbacks on to one CompressListener. The single-path form reports by the path the caller
 * gave. The list form reports by list position. Each item starts its own request, and nothing here
 * orders the callbacks or signals that all of them are done, so a caller waiting for a whole list
 * has to count results itself.
 */
package app.util;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Compresses images with Luban (files under 100 KB are left as they are) and reports each result.
 */
public class ImageCompressor {

    /**
     * Told of each result: by path for a single image, by list index for a list of media. Each
     * caller overrides the pair it uses.
     */
    public interface CompressListener {
        default void onSuccess(String assetPath, String realPath) {
        }

        default void onError(String assetPath, Throwable e) {
        }

        default void onSuccess(int index, String compressFile) {
        }

        default void onError(int index, Throwable e) {
        }
    }

    public static void compress(Context context, final String path, final CompressListener listener) {
        Luban.with(context).load(path).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                // Reports the caller's own path rather than Luban's source argument, so the caller
                // can match the result against the key it passed.
                listener.onSuccess(path, compressFile.getAbsolutePath());
            }

            @Override
            public void onError(String source, Throwable e) {
                listener.onError(path, e);
            }
        }).launch();
    }

    /**
     * An empty list starts nothing and fires no callback. A null list fails at media.size().
     */
    public static void compress(Context context, List<LocalMedia> media, final CompressListener listener) {
        for (int i = 0; i < media.size(); i++) {
            // Copied into a final local so that each anonymous callback keeps its own iteration's
            // position.
            final int index = i;
            LocalMedia item = media.get(i);
            // Prefers the sandbox path, then the real path, then getPath. For example, an item
            // with a null sandbox path and a set real path is compressed from its real path.
            String path = item.getSandboxPath() != null ? item.getSandboxPath() : item.getRealPath() != null ? item.getRealPath() : item.getPath();
            Luban.with(context).load(path).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    listener.onSuccess(index, compressFile.getAbsolutePath());
                }

                @Override
                public void onError(String source, Throwable e) {
                    listener.onError(index, e);
                }
            }).launch();
        }
    }
}
