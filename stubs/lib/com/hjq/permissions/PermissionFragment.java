/*
 * Stand-in for XXPermissions (not served by a registry): the headless fragment that asks the
 * system for permissions on behalf of an activity, so the result comes back here and not to the
 * activity. It removes itself once the result has been handed on.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final String KEY_PERMISSIONS = "permissions";
    private static int nextRequestCode = 1;

    private Runnable onResult;
    private int requestCode;
    private boolean requested;

    static void request(Activity activity, List<String> permissions, Runnable onResult) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions.toArray(new String[0]));
        fragment.setArguments(args);
        fragment.onResult = onResult;
        fragment.requestCode = nextRequestCode++ & 0xff;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions" + fragment.requestCode)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!requested) {
            requested = true;
            requestPermissions(getArguments().getStringArray(KEY_PERMISSIONS), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        Runnable callback = onResult;
        onResult = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (callback != null) {
            callback.run();
        }
    }
}
