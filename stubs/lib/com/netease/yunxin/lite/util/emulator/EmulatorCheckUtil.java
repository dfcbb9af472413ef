// Stand-in for NetEase NERTC lite's EmulatorCheckUtil (the RTC engine's emulator check, which
// also probes native system properties; not served, can't run on a JVM): answers from the
// device's android.os.Build fields alone, counting the signs of a known emulator image.
// Under Robolectric those fields read "robolectric", which is no emulator's sign.
package com.netease.yunxin.lite.util.emulator;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class EmulatorCheckUtil {

    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    private EmulatorCheckUtil() {
    }

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    /** True when at least suspectThreshold signs of an emulator are found. */
    public boolean checkIsRunningInEmulator(Context context, int suspectThreshold) {
        int suspects = 0;
        if (has(Build.HARDWARE, "goldfish", "ranchu", "vbox86", "nox", "ttvm")) suspects++;
        if (has(Build.FINGERPRINT, "generic", "vbox", "emulator") || startsWith(Build.FINGERPRINT, "unknown")) suspects++;
        if (has(Build.MODEL, "google_sdk", "emulator", "android sdk built for", "sdk_gphone")) suspects++;
        if (has(Build.MANUFACTURER, "genymotion", "netease")) suspects++;
        if (has(Build.BOARD, "goldfish", "ranchu") || "android".equalsIgnoreCase(Build.BOARD)) suspects++;
        if (has(Build.PRODUCT, "sdk", "vbox", "emulator", "simulator")) suspects++;
        if (startsWith(Build.BRAND, "generic") && startsWith(Build.DEVICE, "generic")) suspects++;
        return suspects >= suspectThreshold;
    }

    private static boolean has(String field, String... signs) {
        if (field == null) {
            return false;
        }
        String f = field.toLowerCase(Locale.ROOT);
        for (String sign : signs) {
            if (f.contains(sign)) {
                return true;
            }
        }
        return false;
    }

    private static boolean startsWith(String field, String prefix) {
        return field != null && field.toLowerCase(Locale.ROOT).startsWith(prefix);
    }
}
