/*
 * Resolves a club invite link to its details and shows them in an invitation dialog on the
 * launching activity. A failed lookup shows the error message as a toast.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.club.ClubInviteDetailInfo;
import com.jaltarel.gchat.module.club.ClubInvitationDialog;

import app.api.ApiRepository;
import app.net.ResponseCallback;
import app.util.ToastUtils2;

public class ClubInviteAction2 extends DeepLinkAction {

    public String inviteId;

    public ClubInviteAction2(Activity activity, String inviteId) {
        super(activity);
        this.inviteId = inviteId;
    }

    /**
     * The invite id comes from the "invite_id" query parameter and is null when the link lacks it.
     */
    public static ClubInviteAction2 newInstance(Activity activity, Uri uri) {
        return new ClubInviteAction2(activity
                , uri.getQueryParameter("invite_id")
        );
    }

    @Override
    public void execute() {
        ApiRepository.getClubInviteDetail(inviteId).subscribe(new ResponseCallback<ClubInviteDetailInfo>() {
            @Override
            public void onSafeNext(ClubInviteDetailInfo Model) {
                super.onSafeNext(Model);
                // A null detail shows nothing and gives the user no message.
                if (Model != null) {
                    // The cast requires the launching activity to be a FragmentActivity, because
                    // the dialog is shown through its support fragment manager; any other Activity
                    // type throws ClassCastException here.
                    new ClubInvitationDialog()
                            .setInviteInfo(Model)
                            .show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils2.showToast(msg);
            }
        });
    }
}
