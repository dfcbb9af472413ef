/*
 * Stand-in for AndroidVideoCache (not served by a registry): runs no local proxy server and
 * downloads nothing. getProxyUrl gives the file Uri of a copy already in the cache folder (named
 * by the MD5 of the URL, plus the URL's extension) and otherwise the URL itself, so players stream
 * from the network. build() trims the folder to the configured size, oldest files first.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

public class HttpProxyCacheServer {
    private final File cacheRoot;

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheRoot, cacheName(url));
        return cached.isFile() ? Uri.fromFile(cached).toString() : url;
    }

    static String cacheName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)) + extension;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheRoot = new File(base, "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            cacheRoot.mkdirs();
            File[] files = cacheRoot.listFiles(File::isFile);
            if (files != null) {
                Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
                long total = 0;
                for (File file : files) {
                    total += file.length();
                    if (total > maxCacheSize) {
                        file.delete();
                    }
                }
            }
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
