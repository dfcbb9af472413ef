/*
 * Registers a user by phone number in two steps: the user first requests an SMS code, then submits
 * the phone number, the code and a password. Sending a code first fetches a device key and then
 * calls the SMS API. Registering logs in with the stored device token, and the setinfo flag
 * decides where the user goes next. The progress dialog is shown before each request and dismissed
 * on every outcome.
 */
package com.jaltarel.gchat.ui.login;

import app.api.ApiService;

import app.imagepicker.ResendCodeTimer;

import app.util.ToastUtils2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.R;

import app.manager.StatisticsUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.net.ResultCallback;

import app.dialog.LoadingDialog;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import app.session.LoginUtils;

import app.browser.ActivityRouter;

import core.AppContext;

import app.net.BaseResponse;

import stats.DeviceKeyManager;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_vertcode)
    public EditText etVertCode;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.et_password)
    public EditText etPassword;

    /**
     * Loaded in initView from stored properties, with an empty string when none is saved, and sent
     * with each register request.
     */
    public String deviceToken;
    /**
     * Built in initDo with 60000 ms, 1000 ms and the send-code label, and started only after a
     * code request succeeds.
     */
    public ResendCodeTimer countDownTimer;
    /**
     * Shared by both click handlers, so initView must have created it before either handler runs.
     */
    public LoadingDialog progressDialog;

    @Override
    public void initDo() {
        countDownTimer = new ResendCodeTimer(this, 60000L, 1000L, tvSendCode);
    }

    @Override
    public void initView() {
        setBack();
        setTitle(getString(com.netease.nim.uikit.R.string.register));
        StatisticsUtil.onEvent(getMContext(), "REGISTER_INDEX_ENTER");
        progressDialog = new LoadingDialog(this);
        deviceToken = PropertiesUtil.getInstance().getStringByKey(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
    }

    /**
     * The phone login screen is opened before the default handling, so leaving this screen with
     * back returns the user to login.
     */
    @Override
    public void onBackPressed() {
        ActivityRouter.openLoginPhone(this);
        super.onBackPressed();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        countDownTimer.onFinish();
        super.onDestroy();
    }

    /**
     * The checks run in order and the first failure shows a toast and stops. The trimmed phone
     * needs at least 11 characters, the trimmed code at least one, and the untrimmed password at
     * least 6. For example, "abc12" has 5 characters and fails the third check. Only lengths are
     * checked, not content.
     */
    public void onRegisterClicked(View view) {
        final String phone = etPhone.getText().toString().trim();
        if (phone.length() < 11) {
            ToastUtils2.showToastRes(R.string.invalid_phone);
            return;
        }
        final String code = etVertCode.getText().toString().trim();
        if (code.length() < 1) {
            ToastUtils2.showToastRes(R.string.invalid_portal_code);
            return;
        }
        String password = etPassword.getText().toString();
        if (password.length() < 6) {
            ToastUtils2.showToastRes(R.string.invalid_password_below_6);
            return;
        }
        progressDialog.show();
        StatisticsUtil.onEvent(getMContext(), "REGISTER_Click");
        // If the login result already has setinfo 1, the profile-completion screen opens. The
        // stream then ends empty and skips the consumer, so the dialog must be dismissed here.
        // Otherwise the user info is loaded by userid and checked again below.
        LoginUtils.loginWithCode(phone, code, password, deviceToken).flatMap(new Function<LoginInfo, ObservableSource<UserInfo>>() {
            @Override
            public ObservableSource<UserInfo> apply(LoginInfo loginInfo) throws Exception {
                if (loginInfo.realmGet$setinfo() == 1) {
                    ActivityRouter.openCompleteInfoBlank(RegisterActivity.this);
                    progressDialog.dismiss();
                    return Observable.empty();
                } else {
                    return ApiService.loadUserInfo(loginInfo.realmGet$userid());
                }
            }
        })
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // A loaded setinfo of 1 also leads to profile completion. Any other value
                        // opens the main screen and finishes this activity.
                        if (userInfo.realmGet$setinfo() == 1) {
                            ActivityRouter.openCompleteInfoBlank(RegisterActivity.this);
                            progressDialog.dismiss();
                        } else {
                            ActivityRouter.openMain(RegisterActivity.this);
                            finish();
                            progressDialog.dismiss();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Handles failures from both the login request and the user info request.
                        ToastUtils2.showToast(throwable.getMessage());
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Requires the same 11-character phone check as registration. The device key must arrive
     * before the SMS request can be sent, because the request is made inside the key callback.
     */
    @OnClick(R.id.tv_send_code)
    public void onViewClicked() {
        final String phone = etPhone.getText().toString().trim();
        if (phone.length() < 11) {
            ToastUtils2.showToastRes(R.string.invalid_phone);
            return;
        }
        progressDialog.show();
        DeviceKeyManager.getInstance().requestKey(AppContext.getContext(), new DeviceKeyManager.Callback() {
            @Override
            public void onResult(String key) {
                ApiService.requestSmsCode(1, phone, key).subscribe(new ResultCallback<BaseResponse>() {
                    @Override
                    public void onError(String err) {
                        ToastUtils2.showToast(err);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseResponse info) {
                        // Only a successful send starts the countdown. An error shows the message
                        // and closes the dialog.
                        countDownTimer.start();
                        ToastUtils2.showToastRes(R.string.send_auth_code_success);
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }
}
