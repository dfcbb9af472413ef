/*
 * Drives the SMS verification-code login form. On init it reconfigures the shared phone layout: it
 * hides reset-password, makes the code input numeric, and sets the hint and labels. It also
 * creates the loading dialog, the LoginPresenter built with this view and the resend timer.
 * onClick validates input, shows the dialog and asks the presenter for a code or a code login.
 * getCodeSuccess, onTipMsg and onRefresh are the RefreshView methods through which results arrive.
 * onRefresh leads to navigateAfterLogin, which loads system settings, stores the junior flag and
 * opens the next screen. init must run before any click, because onClick uses the dialog and
 * presenter it creates.
 */
package com.jaltarel.gchat.module.login;

import callback.LoginTypeListener;

import app.api.FeeRateApi;
import app.imagepicker.ResendCodeTimer;

import app.util.ClickThrottle;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.SystemSettings;
import com.jaltarel.gchat.module.mine.SetPasswordActivity;
import com.jaltarel.gchat.mvp.presenter.LoginPresenter;
import com.jaltarel.gchat.ui.login.RegisterActivity;

import app.manager.StatisticsUtil;

import app.social.view.RefreshView;

import app.dialog.LoadingDialog;

import app.net.ResponseCallback;

import app.browser.ActivityRouter;

/**
 * 手机快捷登录 短信登录
 */
public class LoginPhoneCodeView extends BaseFrameView implements RefreshView {
    @BindView(R.id.tv_click_register)
    public TextView mTvClickRegister;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.tv_reset_pwd)
    public TextView tvResetPwd;
    @BindView(R.id.tv_change_login)
    public TextView tvChangeLogin;
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_verify)
    public EditText etVerify;

    public LoginPresenter presenter;
    public LoadingDialog loadingDialog;
    public LoginTypeListener callBack;

    /**
     * Created in init and started by getCodeSuccess, so only a successful code request starts the
     * countdown that is handed tvGetCode.
     */
    public ResendCodeTimer countDownTimer;

    public LoginPhoneCodeView(@NonNull Context context) {
        super(context);
    }

    public LoginPhoneCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginPhoneCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_login_phone;
    }


    /**
     * The layout is shared with the password form, so this turns it into the code form. The timer
     * construction casts the context, so the view must live in an Activity or a ClassCastException
     * is thrown.
     */
    @Override
    public void init() {
        tvResetPwd.setVisibility(GONE);
        tvGetCode.setText(R.string.get_vert_code);
        etVerify.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvChangeLogin.setText(R.string.login_by_password);
        etVerify.setHint(R.string.please_input_vert_code);
        loadingDialog = new LoadingDialog(getContext());
        presenter = new LoginPresenter(this);

        countDownTimer = new ResendCodeTimer((Activity) getContext(), 60000, 1000, tvGetCode);

    }

    /**
     * Runs once a code has been sent. It starts the resend timer, closes the loading dialog opened
     * by the get-code click and shows a confirmation toast.
     */
    @Override
    public void getCodeSuccess() {
        countDownTimer.start();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtils2.showToastRes(R.string.code_sent);

    }

    @Override
    public void showVerifyError(String error) {
        navigateAfterLogin(0);
    }


    /**
     * Passed unchanged as the third argument of loginByCode; it stays null until setCurrentType is
     * called.
     */
    public String currentType;

    public void setCurrentType(String type) {
        currentType = type;
    }

    @OnClick({R.id.tv_get_code, R.id.tv_reset_pwd, R.id.tv_change_login, R.id.tv_click_register, R.id.bt_login})
    public void onClick(View view) {
        // A click that ClickThrottle reports as fast is dropped before any branch runs.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Only the trimmed length is checked. " 1380013800 " trims to 10 characters and is
                // rejected, while any 11 or more characters pass.
                String account = mEtPhone.getText().toString().trim();
                if (account.length() < 11) {
                    ToastUtils2.showToastRes(R.string.login_phone_invalid);
                    return;
                }
                // The dialog stays up until getCodeSuccess or onTipMsg dismisses it.
                loadingDialog.show();
                presenter.getVerifyCode(account);
                break;
            case R.id.tv_reset_pwd:
                if (getContext() != null) {
                    // Opening the next screen also finishes the hosting Activity.
                    ActivityRouter.openActivityClass(getContext(), SetPasswordActivity.class);
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.tv_change_login:
                if (callBack != null) {
                    // Asks the listener to switch login forms. Nothing happens when no listener
                    // was set or after onDetachedFromWindow has cleared it.
                    callBack.onLoginTypeChanged(2);
                }
                break;
            case R.id.tv_click_register:
                if (getContext() != null) {
                    ActivityRouter.openActivityClass(getContext(), RegisterActivity.class);
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.bt_login:
                // checkInput has already shown its own toast on failure, so this branch only needs
                // to stop.
                if (!checkInput()) return;
                StatisticsUtil.onEvent(getContext(), "CODE_LOGIN_Click");
                loadingDialog.show();
                presenter.loginByCode(mEtPhone.getText().toString(), etVerify.getText().toString(), currentType);
                break;
        }
    }

    /**
     * Shared error path for presenter and settings requests. It closes any open loading dialog
     * before showing the message.
     */
    @Override
    public void onTipMsg(String msg) {
        if (loadingDialog != null) loadingDialog.dismiss();
        ToastUtils2.showToast(msg);
    }

    /**
     * 跳转 1：去设置用户信息  其他：直接去主页
     */
    public final void navigateAfterLogin(final int gotoWhere) {
        // The settings response decides the target screen; an error message goes to onTipMsg
        // instead.
        FeeRateApi.getSystemSettings(false).subscribe(new ResponseCallback<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings systemSettings) {
                // junior == 1 is written as the teenager-mode flag before the branch, so the flag
                // is stored whichever screen opens next.
                int teenager = systemSettings.realmGet$junior();
                PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN,
                        teenager == 1);

                // With gotoWhere 1 and junior 0, complete-info opens and this Activity finishes.
                // With gotoWhere 0 and junior 1, the teenager-mode screen opens with 2 and this
                // Activity stays open, because only the non-teenager branches call finish.
                if (gotoWhere == 1) {
                    if (getContext() != null) {
                        if (teenager == 1) {
                            ActivityRouter.openTeenagerModeClose(getContext(), 1, null);
                        } else {
                            ActivityRouter.openCompleteInfo(getContext(), null);
                            ((Activity) getContext()).finish();
                        }
                    }
                } else {
                    if (getContext() != null) {
                        if (teenager == 1) {
                            ActivityRouter.openTeenagerModeClose(getContext(), 2, null);
                        } else {
                            ActivityRouter.openMain(getContext());
                            ((Activity) getContext()).finish();
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                onTipMsg(msg);
            }
        });
    }

    /**
     * Closes the loading dialog, then calls navigateAfterLogin(1), which leads to complete-info or
     * the teenager-mode screen with 1.
     */
    @Override
    public void onRefresh() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        navigateAfterLogin(1);
    }

    /**
     * Clearing the listener stops later change-login clicks from reaching the host, and the dialog
     * is dismissed so it is not left open after the view leaves its window.
     */
    @Override
    public void onDetachedFromWindow() {
        callBack = null;
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDetachedFromWindow();
    }

    @Override
    public void destroyView() {
        super.destroyView();
    }

    public void setCallBack(LoginTypeListener callBack) {
        this.callBack = callBack;
    }

    /**
     * The phone must have at least 11 characters after trimming, and the code must be non-empty
     * after trimming, so a code of only spaces fails. The first failing rule shows its toast and
     * returns false.
     */
    public final boolean checkInput() {
        if (mEtPhone.getText().toString().trim().length() < 11) {
            ToastUtils2.showToastRes(R.string.login_phone_invalid);
            return false;
        }
        if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
            ToastUtils2.showToastRes(R.string.login_code_empty);
            return false;
        }
        return true;
    }

}
