/*
 * Deep-link action that answers a club invite. The factory reads the invite id and status from the
 * URI, and execute sends them to the server and follows the link the response returns. Errors are
 * shown as a toast with the server message.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.api.ApiRepository;
import link.LinkRouter;
import app.net.ResponseCallback;
import app.util.ToastUtils2;

import com.dalretec.modellib.data.model.avclub.ClubInviteOptionInfo;

public class ClubInviteAction extends DeepLinkAction
{
    public String inviteId;
    public String status;

    public ClubInviteAction(Activity activity, String inviteId, String status)
    {
        super(activity);
        this.inviteId = inviteId;
        this.status = status;
    }

    public static ClubInviteAction create(Activity activity, Uri uri)
    {
        // Either query parameter is null when it is absent from the URI; both values go to the
        // request unchecked.
        return new ClubInviteAction(activity, uri.getQueryParameter("inviteid"), uri.getQueryParameter("status"));
    }

    @Override
    public void execute()
    {
        ApiRepository.chooseClubInvite(inviteId, status).subscribe(new ResponseCallback<ClubInviteOptionInfo>()
        {
            @Override
            public void onSafeNext(ClubInviteOptionInfo data)
            {
                super.onSafeNext(data);

                // The server may return no target. Only a non-empty one is opened, so a success
                // without a link does nothing visible.
                if (data != null && !TextUtils.isEmpty(data.target))
                    LinkRouter.openLink(activity, data.target);
            }

            @Override
            public void onError(String msg)
            {
                super.onError(msg);
                ToastUtils2.showToast(msg);
            }
        });
    }
}
