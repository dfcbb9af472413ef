/*
 * Builds a persistent device id. getDeviceId returns the hash cached in SharedPreferences, or on
 * first use it gathers IMEI, MAC address and Android ID, drops the invalid ones, MD5-hashes what
 * remains and stores the hash. The loaders write into public static fields that getDeviceId reads
 * afterwards, so they must run before the validity checks. Each loader swallows exceptions,
 * leaving its field at whatever value it last held.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceIdentifiers {
    public static String deviceId = "";
    public static String androidId = "";
    public static String imei = "";
    public static String macAddress = "";

    /**
     * Rejects null, empty, broadcast, all-zero, the 02:00:00:00:00:00 value and the text null;
     * only the FF and NULL checks ignore case.
     */
    public static boolean isValidMac(String validMac) {
        return validMac != null && !"".equals(validMac)
                && !"FF:FF:FF:FF:FF:FF".equals(validMac.toUpperCase())
                && !"02:00:00:00:00:00".equals(validMac)
                && !"00:00:00:00:00:00".equals(validMac)
                && !"NULL".equals(validMac.toUpperCase());
    }

    /**
     * Stores DeviceInfo.getImei's result, which may be null; on an exception the previous value is
     * kept and returned.
     */
    public static String getImei(Context context) {
        try {
            imei = DeviceInfo.getImei(context);
        } catch (Exception unused) {
        }
        return imei;
    }

    public static boolean isValidImei(String imei2) {
        return imei2 != null && !"".equals(imei2)
                && !"000000000000000".equals(imei2)
                && !"NULL".equals(imei2.toUpperCase());
    }

    public static String loadAndroidId(Context context) {
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception unused) {
        }
        return androidId;
    }

    public static String getDeviceId(Context context) {
        // Reset so that an exception before the preference read returns an empty id rather than a
        // stale one.
        deviceId = "";
        try {
            SharedPreferences prefs = context.getSharedPreferences("345764sgwery_abw_90219891", 0);
            // The key is the concatenation ddd1.0.0; a stored non-empty value skips all
            // collection, so the id stays the same across runs.
            deviceId = prefs.getString("ddd" + "1.0.0", "");
            if ("".equals(deviceId)) {
                getImei(context);
                loadMacAddress(context);
                loadAndroidId(context);
                boolean validImei = isValidImei(imei);
                if (!validImei) {
                    imei = "";
                }
                boolean mac = isValidMac(macAddress);
                if (!mac) {
                    macAddress = "";
                }
                // Hash of IMEI + MAC, or of the Android ID when neither is valid
                String deviceFingerprint = (validImei || mac) ? imei + macAddress : androidId;
                // Example: a valid IMEI with an invalid MAC hashes the IMEI alone. If neither is
                // valid and the Android ID is null, md5 throws on null, the catch leaves deviceId
                // empty and nothing is stored, so the next call tries again.
                deviceId = md5(deviceFingerprint);
                SharedPreferences.Editor editor = context.getSharedPreferences("345764sgwery_abw_90219891", 0).edit();
                editor.putString("ddd" + "1.0.0", deviceId);
                editor.commit();
            }
        } catch (Exception unused) {
        }
        return deviceId;
    }

    /**
     * Drains the reader in 4096-character chunks until read returns -1; the caller closes it.
     */
    public static String readAll(Reader reader) throws IOException {
        StringBuilder sB = new StringBuilder();
        char buf[] = new char[4096];
        while (true) {
            int cnt = reader.read(buf);
            if (cnt < 0) {
                break;
            }
            sB.append(buf, 0, cnt);
        }
        return sB.toString();
    }

    public static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Pads each byte to two hex digits, so byte 0x0a becomes 0a and the result is
                // always 32 lowercase characters.
                if (Integer.toHexString(digest[i] & 255).length() == 1) {
                    sb.append("0").append(Integer.toHexString(digest[i] & 255));
                } else {
                    sb.append(Integer.toHexString(digest[i] & 255));
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // An encoding or algorithm failure yields an empty string instead of throwing; a null
            // text is not caught here.
            return "";
        }
    }

    public static String loadMacAddress(Context context) {
        String str = "";
        macAddress = str;

        try {
            WifiManager w = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            macAddress = w.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            // ignore
        }

        // Fall back to the interface addresses exposed in sysfs
        if (!isValidMac(macAddress)) {
            macAddress = str;
            Process pp = null;
            LineNumberReader input = null;
            try {
                // Reads the wlan0 address through a shell cat. The loop keeps the first line; if
                // there is none, result stays null, trim throws and the catch keeps the empty
                // value.
                pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                InputStreamReader ir = new InputStreamReader(pp.getInputStream());
                input = new LineNumberReader(ir);

                String result = "";
                do {
                    if (result == null) {
                        break;
                    }
                    result = input.readLine();
                } while (result == null);
                macAddress = result.trim();
            } catch (Exception e) {
                // ignore
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
                if (pp != null) {
                    pp.destroy();
                }
            }
            if (!isValidMac(macAddress)) {
                macAddress = str;
                try {
                    FileReader fileReader = new FileReader("/sys/class/net/eth0/address");
                    String result2 = readAll(fileReader);
                    fileReader.close();
                    // Keeps the first 17 characters, the length of a colon-separated six-byte
                    // address, and uppercases them, which the wlan0 path does not do; a shorter
                    // file makes substring throw and leaves the field empty.
                    macAddress = result2.toUpperCase().substring(0, 17);
                } catch (Exception e2) {
                }
            }
        }

        return macAddress;
    }
}
