/*
 * Stand-in for NetEase NIM's AbortableFuture (not served, can't run on a JVM): an InvocationFuture
 * whose callback can be cancelled before it is delivered.
 */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
