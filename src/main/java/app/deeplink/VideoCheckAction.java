/*
 * Deep-link action that, only when the type parameter is video, asks the server for a fast-check
 * result and opens the fast video screen with its room name and state. Any other or missing type
 * does nothing.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import app.api.ApiService;
import app.net.ResponseCallback;
import app.browser.ActivityRouter;

import com.dalretec.modellib.data.model.FastCheckResult;

public class VideoCheckAction extends DeepLinkAction
{
    public String type;

    public VideoCheckAction(Activity activity, String type)
    {
        super(activity);
        this.type = type;
    }

    public static VideoCheckAction create(Activity activity, Uri uri)
    {
        return new VideoCheckAction(activity, uri.getQueryParameter("type"));
    }

    @Override
    public void execute()
    {
        // The literal is on the left, so a null type just fails the test.
        if ("video".equals(type))
        {
            ApiService.fetchFastCheck(null).subscribe(new ResponseCallback<FastCheckResult>()
            {
                @Override
                public void onSafeNext(FastCheckResult data)
                {
                    super.onSafeNext(data);

                    // The response arrives later, so the activity may have finished in the
                    // meantime. Both that case and a null result are checked before the screen
                    // opens.
                    if (activity == null || activity.isFinishing() || data == null)
                        return;

                    ActivityRouter.openFastVideo(activity, data.roomName, data.state);
                }

                @Override
                public void onError(String msg)
                {
                    // Errors are left to the base callback, and nothing extra is shown.
                    super.onError(msg);
                }
            });
        }
    }
}
