/*
 * Deep-link action that starts the log upload service once the media permissions are granted. A
 * one-minute throttle means repeated links within that window only show an in-progress toast.
 */
package app.deeplink;

import android.app.Activity;

import app.util.ClickThrottle;
import app.util.PermissionUtils;
import app.util.ToastUtils2;

import com.jaltarel.gchat.service.NimLogUploadService;

public class LogUploadAction extends DeepLinkAction
{
    public LogUploadAction(Activity activity)
    {
        super(activity);
    }

    public static LogUploadAction create(Activity activity)
    {
        return new LogUploadAction(activity);
    }

    @Override
    public void execute()
    {
        // The window passed in is 60 * 1000L = 60,000 ms, which is one minute. When the throttle
        // reports a recent call, only the toast is shown, no upload starts and no permissions are
        // requested.
        if (ClickThrottle.isFastClickWithin(60 * 1000L))
        {
            ToastUtils2.showToast("日志上传中。。。");
        }
        else
        {
            PermissionUtils.requestPermissions(activity, new PermissionUtils.PermissionResultListener()
            {
                @Override
                public void onRequestFail(String permission)
                {
                    // The toast names the denied permission and says it is needed to save the log.
                    // No upload starts on this path.
                    ToastUtils2.showToast(String.format("请同意%s，用于保存日志", permission));
                }

                @Override
                public void onRequestSuccess()
                {
                    NimLogUploadService.start(activity);
                }
            }, PermissionUtils.getMediaPermissions());
        }
    }
}
