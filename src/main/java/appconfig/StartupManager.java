/*
 * A lazily created singleton whose init reads the saved device token from PropertiesUtil. When the
 * token is set, init sends it through AppInitRepository.initDevice. Both the success and the error
 * result are dropped, so a failed send is neither retried nor reported.
 */
package appconfig;

import android.content.Context;
import android.text.TextUtils;

import app.net.BaseResponse;
import com.pingan.baselibs.utils.PropertiesUtil;

import app.api.AppInitRepository;
import app.net.ResultCallback;

/**
 * Start-up work for a logged-in user: sends the saved push device token to the server.
 */
public class StartupManager {
    private static StartupManager instance;

    /**
     * Synchronized, so two threads calling at the same time can't each create an instance.
     */
    public static synchronized StartupManager getInstance() {
        if (instance == null) {
            instance = new StartupManager();
        }
        return instance;
    }

    public void init(Context context) {
        String deviceToken = PropertiesUtil.getInstance().getStringByKey(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
        // A missing token comes back as the "" default, so it is skipped here just like an empty
        // one.
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }
        AppInitRepository.initDevice(deviceToken).subscribe(new ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
