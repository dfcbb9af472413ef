/*
 * Starts real-name verification from a deep link by chaining three steps: reload the current
 * user's info, request camera and audio permissions, then open the verification screen. Each step
 * starts from the previous one's success callback, so a refused permission ends with a toast
 * instead of the screen.
 */
package app.deeplink;

import android.app.Activity;

import com.dalretec.modellib.data.model.UserInfo;
import io.reactivex.disposables.Disposable;

import app.api.ApiService;
import app.browser.ActivityRouter;
import reactive.ResultObserver;
import app.util.PermissionUtils;
import app.util.ToastUtils2;

public class PermissionAuthAction extends DeepLinkAction {

    public PermissionAuthAction(Activity activity) {
        super(activity);
    }

    public static PermissionAuthAction newInstance(Activity activity) {
        return new PermissionAuthAction(activity);
    }

    @Override
    public void execute() {
        // The user info must load before the permission request starts, but its result is not
        // read. A failed load shows a toast and does not start the request.
        ApiService.loadUserInfo(ApiService.getCurrentUser().realmGet$userid()).subscribe(new ResultObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                PermissionUtils.requestCameraAndAudioDefault(activity, new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onRequestFail(String errorMsg) {
                        // The failure text from the permission helper is placed into a message
                        // asking the user to allow it for capturing audio and video.
                        ToastUtils2.showToast(
                                String.format("请同意%s，用于采集音视频数据", errorMsg));
                    }

                    @Override
                    public void onRequestSuccess() {
                        ActivityRouter.openRealVerify(activity);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showToast("获取用户信息失败，请稍后重试");
            }

            // The subscription is not kept, so this request cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
