/*
 * Stand-in for XXPermissions (not served by a registry): a hook around a request.
 * launchPermissionRequest is called just before the system is asked for the permissions that are
 * not granted yet; a request whose permissions are all granted already asks nothing and skips it.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> permissions) {
    }
}
