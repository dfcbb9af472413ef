package stats;

import android.content.Context;
import android.provider.Settings;

/**
 * Hands out this device's key (its Android id, "" when unknown) to a callback.
 */
public class DeviceKeyManager {
    private static final DeviceKeyManager INSTANCE = new DeviceKeyManager();

    public interface Callback {
        void onResult(String key);
    }

    public static DeviceKeyManager getInstance() {
        return INSTANCE;
    }

    public void requestKey(Context context, Callback callback) {
        String key = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onResult(key == null ? "" : key);
    }
}
