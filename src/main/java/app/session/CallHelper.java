/*
 * Starts outgoing audio or video calls through a chain of checks. startCallThrottled drops taps
 * that come within 2000 ms of the last one. It then goes to requestCallPermissionsAndCall, which
 * asks for the microphone, plus the camera for video, before calling startCall. startCall hands
 * off to startCallWithFaceCheck, which either dials at once or first shows a face-check popup
 * whose callback dials. dialCall asks the server to join the call while a loading dialog shows,
 * then opens one of three call screens based on the config and the response.
 */
package app.session;

import app.api.ApiService;
import app.api.CallEndApi;

import app.util.ClickThrottle;
import app.util.PermissionUtils;
import app.util.ToastUtils2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.luck.picture.lib.utils.ToastUtils;
import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nim.nertc.view.NertcCallActivity;
import com.netease.nim.rabbit.pop.PopCallFaceView;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.ApiError;

import java.util.List;

import app.config.UserDataStore;
import app.net.ResultCallback;
import app.dialog.LoadingDialog;
import gift.GiftComboManager;

public class CallHelper {

    /**
     * 开始视频/语音通话
     */
    public static void startCall(Context context, String accId, AVChatType callTypeEnum){
        // Delegates with no extra logic, so startCall and startCallWithFaceCheck behave the same.
        startCallWithFaceCheck(context, accId, callTypeEnum);
    }


    public static void startCallWithFaceCheck(Context context, String accId, AVChatType callTypeEnum){
        // UNKNOWN must stop here, because dialCall sends every non-VIDEO type to the audio
        // endpoint and would otherwise dial it as an audio call.
        if (callTypeEnum == AVChatType.UNKNOWN){
            return;
        }
        UserInfo userInfo = ApiService.getCurrentUser();
        UserDataStore dataStore = UserDataStore.getInstance();
        InitConfig initConfig = dataStore.getInitConfig();
        boolean faceCheck = false;
        if (initConfig != null) {
            // Face check is on only when face_analyze is exactly the string "1". A null config
            // leaves it off, so the call goes straight to dialCall.
            faceCheck = "1".equals(initConfig.realmGet$face_analyze());
        }
        // face verification is only required for users whose gender is not 1 when enabled in the config
        if (userInfo == null || userInfo.realmGet$gender() == 1 || !faceCheck){
            dialCall(context, accId, callTypeEnum, initConfig);
            return;
        }
        // The new TextView is only handed to show as an argument. The popup's callback dials with
        // the context, accId and type it passes back, plus the initConfig captured above.
        TextView textView = new TextView(context);
        PopCallFaceView callFaceView = new PopCallFaceView(context);
        callFaceView.show(textView, accId, callTypeEnum, (context1, accId1, callType) -> dialCall(context1, accId1, callType, initConfig));

    }

    /**
     * The context parameter is unused; showTip gets a null first argument and the fixed strings
     * "sendgift" and "call".
     */
    public static void openGiftPanel(Context context){
        GiftComboManager.getInstance().showTip(null, "sendgift", "call");
    }

    /**
     * VIDEO goes to joinVideoCall and any other type, AUDIO included, goes to joinAudioCall. The
     * loading dialog is shown before the request and dismissed in onSuccess and
     * onError(Throwable).
     */
    public static void dialCall(Context context, String accId, AVChatType callTypeEnum, InitConfig initConfig) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        (callTypeEnum == AVChatType.VIDEO ? CallEndApi.joinVideoCall(accId) : CallEndApi.joinAudioCall(accId))
                .subscribe(new ResultCallback<JoinInfo>() {
                    @Override
                    public void onSuccess(JoinInfo data) {
                        loadingDialog.dismiss();
                        // A config black value of 1 wins over the response. For example, black 1
                        // with audio_edition "2.0" still opens the black-call screen, not
                        // NertcCallActivity.
                        if (initConfig != null && initConfig.realmGet$black() == 1) {
                            AVChatProfile.launchBlackCallActivity(context, accId, callTypeEnum.getValue(),
                                    1, data);
                            return;
                        }
                        // Only the exact string "2.0" selects NertcCallActivity; any other value,
                        // or null, falls through to AVChatProfile.launch.
                        if ("2.0".equals(data.audio_edition)) {
                            //2.0
                            NertcCallActivity.startCallOther(context, data, accId, callTypeEnum.getValue());
                        } else {
                            AVChatProfile.launch(context, accId, callTypeEnum.getValue(),
                                    1, data);
                        }

                    }

                    @Override
                    public void onError(Throwable errorMsg) {
                        super.onError(errorMsg);
                        loadingDialog.dismiss();
                        // Only an ApiError with code 501 opens the gift prompt; any other failure
                        // just closes the dialog after the superclass handling.
                        if (errorMsg instanceof ApiError && ((ApiError) errorMsg).getCode() == 501){
                            showGiftPanel(context);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        // Shows the error text as a toast.
                        ToastUtils2.showToast(err);
                    }
                });

    }

    /**
     * 跳转音视频通话界面
     *
     * @param activity 当前界面
     * @param accId    聊天对象的accid
     */
    public static void requestCallPermissionsAndCall(final Activity activity, final String accId, final AVChatType callType) {
        if (activity == null) {
            return;
        }
        // RECORD_AUDIO is always requested; CAMERA is added only for VIDEO, so an audio call never
        // asks for the camera.
        List<String> permissionList = PermissionUtils.newPermissionList();
        permissionList.add(Manifest.permission.RECORD_AUDIO);
        if (callType == AVChatType.VIDEO) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        PermissionUtils.requestPermissions(activity, new PermissionUtils.PermissionResultListener() {
            @Override
            public void onRequestSuccess() {
                // Goes through startCall after the grant, so the UNKNOWN check and the face check
                // still apply.
                startCall(activity, accId, callType);
            }

            @Override
            public void onRequestFail(String deniedPermissions) {
                // The denied permission names replace %s in the toast text.
                ToastUtils2.showToast(String.format("请同意%s，用于采集音视频数据进行视频通话", deniedPermissions));
            }
        }, permissionList);
    }


    public static void startCallThrottled(Activity activity, String accId, AVChatType callType) {
        // A second tap within 2000 ms shows a toast and returns before any permission request or
        // network call.
        if (ClickThrottle.isFastClickWithin(2000L)) {
            ToastUtils.showToast(activity, "请勿频繁点击~");
            return;
        }
        CallHelper.requestCallPermissionsAndCall(activity, accId, callType);
    }

    /**
     * Only forwards to openGiftPanel.
     */
    public static void showGiftPanel(Context context) {
        openGiftPanel(context);
    }
}
