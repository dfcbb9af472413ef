/*
 * Static helpers that read app and device facts from Android services: version name, permissions,
 * Android ID, locale, time zone, IMEI, foreground package and display metrics. Version name and
 * display metrics are cached in static fields after the first lookup. getVersionName,
 * hasPermission and getImei catch failures and log them through Logger under the class tag; the
 * other helpers let exceptions propagate.
 */
package app.analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    public static final String TAG = "ScOgR";
    public static String versionName;
    public static DisplayMetrics displayMetrics;

    static {
        versionName = "";
    }

    /**
     * Cached after the first non-empty result. When the package reports a null name the method
     * returns an empty string but the field becomes null, so isEmpty lets the next call query
     * again.
     */
    public static String getVersionName(final Context context) {
        if (!TextUtils.isEmpty(DeviceInfo.versionName)) {
            return DeviceInfo.versionName;
        }
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            DeviceInfo.versionName = packageInfo.versionName;
            if (DeviceInfo.versionName == null) {
                return "";
            }
        }
        catch (final Throwable t) {
            t.printStackTrace();
            Logger.logErrorNoThrowable(DeviceInfo.TAG, t.getMessage(), new Object[0]);
        }
        return DeviceInfo.versionName;
    }

    /**
     * Sums the string lengths of the first three arguments, skipping nulls, and returns true above
     * 61440 characters; callers must pass at least three, or indexing throws. Example: lengths
     * 30000, 30000 and 2000 total 62000, which gives true.
     */
    public static boolean isOversized(final Object... array) {
        int n = 0;
        for (int i = 0; i < 3; ++i) {
            if (array[i] != null) {
                n += array[i].toString().length();
            }
        }
        return n > 61440;
    }

    public static boolean hasPermission(final Context context, final String s) {
        boolean b = false;
        try {
            // 0 is PackageManager.PERMISSION_GRANTED; any other result, or an exception, leaves
            // false.
            if (context.getPackageManager().checkPermission(s, context.getPackageName()) == 0) {
                b = true;
            }
        }
        catch (final Throwable t) {
            t.printStackTrace();
            Logger.logErrorNoThrowable(DeviceInfo.TAG, t.getMessage(), new Object[0]);
        }
        return b;
    }

    public static String getAndroidId(final Context context) {
        final String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (string == null) {
            return "";
        }
        return string;
    }

    public static String getTimezoneName() {
        // Non-daylight name in the short style, since 0 is TimeZone.SHORT.
        return TimeZone.getDefault().getDisplayName(false, 0);
    }

    public static String getForegroundPackage(Context context) {
        if (hasPermission(context, "android.permission.GET_TASKS")) {
            // Takes the top activity of the first running task; without the permission it logs and
            // returns null.
            return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getPackageName();
        }
        Logger.logErrorNoThrowable(DeviceInfo.TAG, "Could not get permission of android.permission.GET_TASKS", new Object[0]);
        return null;
    }

    public static String getLocaleString(final Context context) {
        final Locale locale = context.getResources().getConfiguration().locale;
        // Language and country joined by an underscore, for example en_US; an empty country gives
        // en_.
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Returns null when the permission is missing, when the manager reports no id, or when
     * anything throws; DeviceIdentifiers.getImei stores that null.
     */
    public static String getImei(Context context) {
        try {
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                if (deviceId != null) {
                    return deviceId;
                }
            } else {
                Logger.logErrorNoThrowable(DeviceInfo.TAG, "Could not get permission of android.permission.READ_PHONE_STATE", new Object[0]);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.logErrorNoThrowable(DeviceInfo.TAG, "get device id error:" + t.getMessage(), new Object[0]);
        }
        return null;
    }

    public static DisplayMetrics getDisplayMetrics(final Context context) {
        // Filled once from the default display and reused; later calls ignore the context passed
        // in.
        if (DeviceInfo.displayMetrics == null) {
            DeviceInfo.displayMetrics = new DisplayMetrics();
            ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(DeviceInfo.displayMetrics);
        }
        return DeviceInfo.displayMetrics;
    }
}
