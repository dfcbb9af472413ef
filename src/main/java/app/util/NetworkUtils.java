/*
 * Reports whether the device has an available active network, using ConnectivityManager.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkUtils {
    public final static Uri APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    public static byte flag = 0;

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Any exception, including one from a null context, gives null instead of propagating.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getActiveNetworkInfo();
        }catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        // No active network gives false; otherwise the result is NetworkInfo.isAvailable.
        return info != null ? info.isAvailable() : false;
    }
}
