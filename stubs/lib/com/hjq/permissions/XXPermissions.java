/*
 * Stand-in for XXPermissions (not served by a registry): runtime permission requests over the
 * platform's checkSelfPermission and requestPermissions. with(activity).permission(list)
 * .interceptor(i).request(callback) answers at once when everything is granted already; otherwise
 * it asks the system for the rest through a headless fragment and answers when the result comes
 * back: onGranted(all, true) if everything is granted then, else onGranted for the granted part
 * (if any) and onDenied for the rest, "never" meaning the system will not show the question again.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(List<String> permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && !this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final List<String> all = new ArrayList<>(permissions);
        List<String> denied = getDenied(activity, all);
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(all, true);
            }
            return;
        }
        if (interceptor != null) {
            interceptor.launchPermissionRequest(activity, denied);
        }
        PermissionFragment.request(activity, denied, () -> deliver(all, callback));
    }

    private void deliver(List<String> all, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> denied = getDenied(activity, all);
        if (denied.isEmpty()) {
            callback.onGranted(all, true);
            return;
        }
        List<String> granted = new ArrayList<>(all);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        boolean never = false;
        for (String permission : denied) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                never = true;
                break;
            }
        }
        callback.onDenied(denied, never);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    private static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
