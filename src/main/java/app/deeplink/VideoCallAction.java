/*
 * Starts a video call to the user named by the link's "userid" parameter, through the call
 * helper's throttled start method.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.session.CallHelper;

/**
 * 进入视频通话
 */
public class VideoCallAction extends DeepLinkAction {
    public String userId;
    public VideoCallAction(Activity activity,String userId) {
        super(activity);
        this.userId = userId;
    }

    public static VideoCallAction newInstance(Activity activity, Uri uri) {
        // A link without "userid" gives a null user id, which is passed on as is.
        return new VideoCallAction(activity, uri.getQueryParameter("userid"));
    }

    @Override
    public void execute() {
        CallHelper.startCallThrottled(activity, userId, AVChatType.VIDEO);
    }

}
