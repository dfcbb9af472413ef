/*
 * Stand-in for XXPermissions (not served by a registry): the answer to a request. onGranted gets
 * the granted permissions and whether that is all of those asked for; onDenied gets the denied
 * ones and whether any of them may no longer be asked for.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
