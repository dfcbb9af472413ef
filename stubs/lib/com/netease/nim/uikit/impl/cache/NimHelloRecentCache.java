/*
 * Stand-in for NetEase NIM UIKit's impl.cache.NimHelloRecentCache (not served; it sits on the NIM
 * SDK): says that the cached state of the conversation list is stale (e.g. after logout) so that
 * the list reloads when it is next shown.
 */
package com.netease.nim.uikit.impl.cache;

public final class NimHelloRecentCache {
    /** Set by clearContracts; the list's owner reads and resets it. */
    public static boolean isClean;

    private NimHelloRecentCache() {
    }

    public static void clearContracts() {
        isClean = true;
    }
}
