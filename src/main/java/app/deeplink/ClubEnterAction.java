/*
 * Turns a club deep link into a room launch: the room id from the link goes to the club init API
 * while a loading dialog is shown, and the response decides which club screen opens. The dialog is
 * built in the constructor, shown before the request and dismissed in both the success and error
 * callbacks, so each execute call ends with it closed.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import com.dalretec.modellib.data.model.club.ClubInitInfo;

import app.api.ApiRepository;
import app.browser.ActivityRouter;
import app.dialog.LoadingDialog;
import app.net.ResponseCallback;
import app.util.GsonUtils;
import app.util.ToastUtils2;
import io.reactivex.BackpressureStrategy;

public class ClubEnterAction extends DeepLinkAction {

    public LoadingDialog loadingDialog;
    public String roomId;

    public ClubEnterAction(Activity activity, String roomId) {
        super(activity);
        this.roomId = roomId;
        loadingDialog = new LoadingDialog(this.activity);
    }


    /**
     * Reads the "roomid" query parameter; a link without it builds the action with a null room id.
     */
    public static ClubEnterAction createFromUri(Activity activity, Uri uri) {
        String roomId = uri.getQueryParameter("roomid");
        return new ClubEnterAction(activity, roomId);
    }


    @Override
    public void execute() {
        try {
            loadingDialog.show();
            // The single response is turned into a buffered Flowable so it can be handed to the
            // ResponseCallback subscriber.
            ApiRepository.initClub(roomId).toFlowable(BackpressureStrategy.BUFFER).subscribe(
                    new ResponseCallback<ClubInitInfo>() {
                        @Override
                        public void onSafeNext(ClubInitInfo clubInitInfo) {
                            super.onSafeNext(clubInitInfo);
                            // A null response still opens a room, using an empty info object that
                            // carries only the room id.
                            if (clubInitInfo == null)
                                clubInitInfo = new ClubInitInfo();
                            // The room id from the link overwrites whatever the response holds, so
                            // the opened screen always gets the requested room.
                            clubInitInfo.roomId = roomId;
                            // A club_type of "1" opens the public room screen; any other value,
                            // null included, opens the default room screen. Both receive the info
                            // as JSON.
                            if ("1"
                                    .equals(clubInitInfo.club_type))
                                ActivityRouter.openClubAvPublic(activity, GsonUtils.toJson(clubInitInfo));
                            else
                                ActivityRouter.openClubAv(activity, GsonUtils.toJson(clubInitInfo));

                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                            ToastUtils2.showToast(msg);
                            loadingDialog.dismiss();
                        }
                    }
            );
        } catch (Exception e) {
            // Only exceptions thrown while showing the dialog or building the request land here
            // and are printed; request errors arrive in onError instead.
            e.printStackTrace();
        }
    }

}
