/*
 * Lazily creates one shared HttpProxyCacheServer and rewrites http and https URLs to go through
 * it, so their data can be cached locally.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;

public class ProxyCacheManager {
    
    public static ProxyCacheManager instance;
    public HttpProxyCacheServer proxyCache;
    
    /**
     * instance is a public static field. It is set on the first call and reused after that.
     */
    public static ProxyCacheManager getInstance() {
        if (instance == null) {
            instance = new ProxyCacheManager();
        }
        return instance;
    }
    
    public final HttpProxyCacheServer createProxyCache(Context context) {
        HttpProxyCacheServer.Builder proxyCacheBuilder = new HttpProxyCacheServer.Builder(context.getApplicationContext());
        // 512 * 1024 * 1024 is 536,870,912 bytes, a 512 MiB cap.
        proxyCacheBuilder.maxCacheSize(512 * 1024 * 1024);
        return proxyCacheBuilder.build();
    }
    
    public String getProxyUrl(Context context, String url) {
        // Null URLs, empty URLs and URLs that are not http(s), such as local file paths, come back
        // unchanged.
        if (! TextUtils.isEmpty(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (getProxyCache(context) != null) {
                    String proxyUrl = getProxyCache(context).getProxyUrl(url);
                    // 代理地址为空时使用原地址
                    if (TextUtils.isEmpty(proxyUrl)) {
                        proxyUrl = url;
                    }
                    url = proxyUrl;
                }
            }
        }
        return url;
    }
    
    /**
     * createProxyCache builds a new server on every call; only this getter keeps one and reuses
     * it.
     */
    public HttpProxyCacheServer getProxyCache(Context context) {
        if (proxyCache == null) {
            proxyCache = createProxyCache(context);
        }
        return proxyCache;
    }

}
