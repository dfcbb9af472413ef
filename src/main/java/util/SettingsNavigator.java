package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.jaltarel.gchat.module.mine.SetPasswordActivity;

import app.browser.ActivityRouter;

/**
 * Opens the settings rows that lead to other screens: the system page of the app's permissions
 * and features, and the account (password) screen.
 */
public class SettingsNavigator {

    public static void openFeature(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static void openAccount(Context context) {
        ActivityRouter.openActivityClass(context, SetPasswordActivity.class);
    }
}
