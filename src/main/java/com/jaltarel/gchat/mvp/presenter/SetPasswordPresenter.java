/*
 * Drives the password reset. sendCode asks for an SMS code of type 2, and resetPassword submits
 * the phone, the code and the new password. Both requests run on the io scheduler, deliver on the
 * main thread, and share one error handler that singles out API error code 303. A successful reset
 * is reported as a string resource through onTipMsg.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.ApiErrorMessages;
import com.jaltarel.gchat.R;

import app.api.ApiService;
import app.net.BaseResponse;
import app.social.view.VerifyView;
import core.AppContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import mvp.MvpPresenter;

/**
 * Resets the password with an SMS code. An unknown or blocked account (code 303) reaches
 * onVerifyError; other failures and the success reach onTipMsg.
 */
public class SetPasswordPresenter extends MvpPresenter<VerifyView> {
    /** Verification code type of a password reset code. */
    private static final int CODE_TYPE_RESET = 2;

    public SetPasswordPresenter(VerifyView view) {
        super(view);
    }

    public void sendCode(String phone) {
        // Reusing LoginPresenter.deviceName keeps the device text the same for login and reset
        // code requests.
        addSubscribe(ApiService.requestSmsCode(CODE_TYPE_RESET, phone, LoginPresenter.deviceName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) {
                        if (mView != null) {
                            mView.getCodeSuccess();
                        }
                    }
                }, errorConsumer()));
    }

    public void resetPassword(String phone, String code, String password) {
        addSubscribe(ApiService.resetPassword(phone, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) {
                        if (mView != null) {
                            // The message text comes from the app context's resources, not from
                            // the view.
                            mView.onTipMsg(AppContext.getContext().getString(R.string.reset_password_success));
                        }
                    }
                }, errorConsumer()));
    }

    private Consumer<Throwable> errorConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // With no view set, both outcomes are dropped.
                if (mView == null) {
                    return;
                }
                // Any other Throwable, such as a timeout, or an ApiError with another code, such
                // as 500, goes to the generic message.
                if (e instanceof ApiError && ((ApiError) e).getCode() == 303) {
                    mView.onVerifyError();
                } else {
                    mView.onTipMsg(ApiErrorMessages.getErrorMessage(e));
                }
            }
        };
    }
}
