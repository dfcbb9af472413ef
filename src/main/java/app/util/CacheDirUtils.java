/*
 * Builds a cache directory path string for the app, using external storage when it is mounted and
 * the app's internal cache otherwise. getCacheDirPath checks isExternalStorageMounted first, and
 * it only returns a path without creating the directory.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class CacheDirUtils {
    
    /**
     * 判断SDCARD状态
     * @return true/false 
     */
    public static boolean isExternalStorageMounted() {
        // Only the exact MEDIA_MOUNTED state counts, so read-only or removed storage gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    
    /**
     * 返回用户使用的缓存路径
     */
    public static String getCacheDirPath(Context pContext, String pCacheName) {
        // SDCARD可用
        if (isExternalStorageMounted()) {
            if( pContext != null) {
                // 用户应用缓存路径
                File tCacheDir = pContext.getExternalCacheDir();
                
                // getExternalCacheDir can return null, and then the code falls through to the
                // external storage root path below.
                if( tCacheDir != null ) {
                    // Here a null or empty name becomes rCache and no trailing separator is added.
                    // The fallback paths below only check for null, and they end with a separator.
                    final String tCachePath = tCacheDir.getAbsolutePath() + File.separator + 
                                          (TextUtils.isEmpty(pCacheName) ? "rCache" : pCacheName);
                    return tCachePath;
                }
            }
            
            // 用户的应用目录
            if (pCacheName == null) {
                return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "data/rabbit"+ File.separator;
            }
            else {
                return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "data/rabbit"+ File.separator + pCacheName
                        + File.separator;
            }
            
        } // 目录不可用
        else {
            // 机身内存缓存路径
            if (pCacheName == null) {
                return pContext.getCacheDir().getAbsolutePath() + File.separator + "data/rabbit"+ File.separator;
            }
            else {
                return pContext.getCacheDir().getAbsolutePath() + File.separator + "data/rabbit"+ File.separator + pCacheName + File.separator;
            }
            
        }
    }
}
