/*
 * Watches connectivity-change broadcasts through one shared static receiver and forwards the
 * current network state to a single listener. register creates the receiver if needed, attaches it
 * to a context and counts it, and each register needs a later unregister with the same context.
 */
package com.jaltarel.gchat.module.live.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import common.base.lib.util.net.state.NetworkStateUtil;

public class NetStateUtil {
    public static NetStateBroadcastReceiver receiver;
    /**
     * Counts register calls not yet undone; reaching zero drops the receiver.
     */
    private static int registerCount;

    /**
     * 获取监听广播，注意在不需要时释放广播
     */
    public static void register(Context context, NetStateListener listener) {
        if (receiver == null)
            receiver = new NetStateBroadcastReceiver();
        // Only one listener is held, so each call replaces the listener of every earlier
        // registration.
        receiver.setListener(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
        registerCount++;
    }

    /**
     * 释放广播
     */
    public static void unregister(Context context) {
        // A call before any register throws NullPointerException because receiver is null; the
        // listener is cleared even while other registrations remain.
        receiver.clearListener();
        context.unregisterReceiver(receiver);
        // Dropping the shared receiver after the last unregister makes the next register create a fresh one.
        if (--registerCount <= 0) {
            registerCount = 0;
            receiver = null;
        }
    }

    /**
     * 网络状态监听接口
     */
    public interface NetStateListener {
        void onNetStateChanged(int state);
    }

    /**
     * 自定义广播，用于监听网络变化
     */
    public static class NetStateBroadcastReceiver extends BroadcastReceiver {
        public NetStateListener listener;

        public void setListener(NetStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The state from NetworkStateUtil is passed on unchanged, and nothing is delivered
                // while no listener is set.
                int state = NetworkStateUtil.getNetworkState(context);
                if (listener != null) {
                    listener.onNetStateChanged(state);
                }
            }
        }

        public void clearListener() {
            listener = null;
        }
    }
}
