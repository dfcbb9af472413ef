/*
 * Runs the face check for the verify screen and reports success or failure to it. With the current
 * user's avatar, it asks the server for a face-check sign, then asks the server to verify the
 * login face against that avatar. A loading dialog, if set before startVerify, stays shown across
 * both requests and is dismissed when they end either way.
 */
package verify;

import com.dalretec.modellib.data.model.FaceSignInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.module.face.RealVerifyAct;

import app.api.ApiRepository;
import app.api.ApiService;
import app.dialog.LoadingDialog;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import reactive.ResultObserver;

/**
 * Runs the face check of RealVerifyAct: takes a face-check sign from the server, then asks the
 * server to match the user's uploaded avatar, and hands the outcome to the screen.
 */
public class VerifyController {

    public final RealVerifyAct activity;
    public LoadingDialog loadingDialog;

    public VerifyController(RealVerifyAct activity) {
        this.activity = activity;
    }

    public static VerifyController newInstance(RealVerifyAct activity) {
        return new VerifyController(activity);
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public void startVerify() {
        UserInfo userInfo = ApiService.getCurrentUser();
        // A missing user and a user without an avatar are treated the same: the screen gets a
        // failure at once, and neither a request nor the dialog is shown.
        final String avatar = userInfo == null ? null : userInfo.realmGet$avatar();
        if (avatar == null) {
            activity.showVerifyResult(false);
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The sign response only gates the second call. Its contents are not passed on, and the
        // avatar reaches the inner function as a final local.
        ApiRepository.getFaceSignInfo()
                .flatMap(new Function<FaceSignInfo, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(FaceSignInfo faceSignInfo) {
                        return ApiRepository.verifyLoginFace(avatar);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Object>() {
                    // Requests run on the io scheduler and results arrive on the main thread, so
                    // finish can touch the dialog and the screen.
                    @Override
                    public void onSuccess(Object o) {
                        finish(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish(false);
                    }
                });
    }

    private void finish(boolean success) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A screen that is already closing gets no result, but the dialog is still dismissed
        // first.
        if (!activity.isFinishing()) {
            activity.showVerifyResult(success);
        }
    }
}
