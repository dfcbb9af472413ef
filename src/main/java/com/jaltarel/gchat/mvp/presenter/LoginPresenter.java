/*
 * Builds the phone-code, phone-password, third-party and one-tap token logins through LoginUtils,
 * each with the same device description. All of them go through one private login step. That step
 * runs the request on the io scheduler and delivers on the main thread. It then chooses the
 * callback by the view's runtime type. Failures become text through ApiErrorMessages and reach
 * onTipMsg. The SMS code request reuses the same threading and error path.
 */
package com.jaltarel.gchat.mvp.presenter;

import android.os.Build;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.net.ApiErrorMessages;

import app.api.ApiService;
import app.net.BaseResponse;
import app.session.LoginUtils;
import app.social.view.RefreshView;
import app.social.view.TPUserView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import mvp.MvpPresenter;
import mvp.MvpView;

/**
 * Phone (code or password), third-party and one-tap login. A RefreshView hears onRefresh when the
 * profile is still to be completed (setinfo 1), showVerifyError otherwise; a TPUserView hears
 * showTPUser(setinfo, user).
 */
public class LoginPresenter extends MvpPresenter<MvpView> {
    /** Verification code type of a login / register code. */
    private static final int CODE_TYPE_LOGIN = 1;

    public LoginPresenter(MvpView view) {
        super(view);
    }

    public void getVerifyCode(String phone) {
        // Code type 1 selects a login or register code; SetPasswordPresenter sends type 2 through
        // the same call.
        addSubscribe(ApiService.requestSmsCode(CODE_TYPE_LOGIN, phone, deviceName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) {
                        // Only a RefreshView is told the code was sent; any other view gets no
                        // success callback.
                        if (mView instanceof RefreshView) {
                            ((RefreshView) mView).getCodeSuccess();
                        }
                    }
                }, errorConsumer()));
    }

    public void loginByCode(String phone, String code, String deviceToken) {
        // userInfo is null for every login except the third-party one, which passes the TPUserInfo
        // on to showTPUser.
        login(LoginUtils.loginWithSms(phone, code, deviceToken, deviceName()), null);
    }

    public void loginByPassword(String phone, String password, String deviceToken) {
        login(LoginUtils.loginWithPassword(phone, password, deviceToken, deviceName()), null);
    }

    public void loginWithThirdParty(TPUserInfo userInfo, String type, String openId, String unionId,
                                    String nickName, int gender, String headImgUrl, String deviceToken) {
        login(LoginUtils.registerAndLogin(deviceToken, type, openId, unionId, nickName, gender, headImgUrl,
                deviceName()), userInfo);
    }

    /** One-tap login with the carrier token. */
    public void loginWithJVerify(String token, String deviceToken) {
        login(LoginUtils.loginWithToken(token, deviceToken, deviceName()), null);
    }

    private void login(Observable<LoginInfo> request, final TPUserInfo userInfo) {
        addSubscribe(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo info) {
                        // TPUserView is checked first, so a view that implements both interfaces
                        // gets only showTPUser.
                        if (mView instanceof TPUserView) {
                            ((TPUserView) mView).showTPUser(info.realmGet$setinfo(), userInfo);
                        } else if (mView instanceof RefreshView) {
                            if (info.realmGet$setinfo() == 1) {
                                ((RefreshView) mView).onRefresh();
                            } else {
                                ((RefreshView) mView).showVerifyError(null);
                            }
                        }
                    }
                }, errorConsumer()));
    }

    /**
     * A new error handler is built for each request; when no view is set, the message is dropped.
     */
    private Consumer<Throwable> errorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (mView != null) {
                    mView.onTipMsg(ApiErrorMessages.getErrorMessage(e));
                }
            }
        };
    }

    /** The plain device description the login requests send (encoded by ApiService). */
    static String deviceName() {
        // A device reporting manufacturer "Maker", model "X1" and release "13" gives "Maker X1
        // Android 13". The method is package-visible so that SetPasswordPresenter sends the same
        // text.
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
