/*
 * Drives the phone-and-password login form on the same layout as the code form. init relabels the
 * switch link, changes the second field's hint, and creates the loading dialog and the
 * LoginPresenter built with this view. onClick validates with checkInput, shows the dialog when
 * the host allows it and calls loginByPassword. onTipMsg and onRefresh are the RefreshView methods
 * through which results arrive. onRefresh runs navigateAfterLogin(1), which fetches system
 * settings, stores the junior flag and opens complete-info or the teenager-mode screen. init must
 * run before any click.
 */
package com.jaltarel.gchat.module.login;

import app.api.FeeRateApi;

import callback.LoginTypeListener;

import app.util.ClickThrottle;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Context;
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
 * 手机快捷登录 账号密码登录
 */
public class LoginPhonePwdView extends BaseFrameView implements RefreshView {
    @BindView(R.id.tv_click_register)
    public TextView mTvClickRegister;
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_verify)
    public EditText etVerify;
    @BindView(R.id.tv_change_login)
    public TextView tvChangeLogin;


    public LoginPresenter presenter;
    public LoadingDialog loadingDialog;
    public LoginTypeListener callBack;

    public LoginPhonePwdView(@NonNull Context context) {
        super(context);
    }

    public LoginPhonePwdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginPhonePwdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_login_phone;
    }


    /**
     * No timer is created here, and the second field keeps its input type from the layout; only
     * the link text and the hint change.
     */
    @Override
    public void init() {
        tvChangeLogin.setText(R.string.login_by_code);
        etVerify.setHint(R.string.login_password_hint);

        loadingDialog = new LoadingDialog(getContext());
        presenter = new LoginPresenter(this);


    }


    /**
     * Empty, because no path in this view requests a code.
     */
    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void showVerifyError(String error) {
        navigateAfterLogin(0);
    }


    /**
     * Passed unchanged as the third argument of loginByPassword; it stays null until
     * setCurrentType is called.
     */
    public String currentType;

    public void setCurrentType(String type) {
        currentType = type;
    }

    @OnClick({R.id.tv_reset_pwd, R.id.tv_change_login, R.id.tv_click_register, R.id.bt_login})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_reset_pwd:
                if (getContext() != null) {
                    ActivityRouter.openActivityClass(getContext(), SetPasswordActivity.class);
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.tv_change_login:
                if (callBack != null) {
                    // Sends 1 to the listener, where the code form sends 2. It is skipped when no
                    // listener was set or after detach has cleared it.
                    callBack.onLoginTypeChanged(1);
                }
                break;
            case R.id.tv_click_register:
                if (getContext() != null) {
                    ActivityRouter.openActivityClass(getContext(), RegisterActivity.class);
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.bt_login:
                if (!checkInput()) return;
                StatisticsUtil.onEvent(getContext(), "LOGIN_Click");
                // The dialog is shown only when it is not already showing and the host is an
                // Activity that is neither finishing nor destroyed. If any of these fails, the
                // login request is still sent, just without the dialog.
                if (loadingDialog != null && !loadingDialog.isShowing()
                        && getContext() instanceof Activity
                        && !((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
                    loadingDialog.show();
                }
                // Both values are sent untrimmed, so spaces in the password count as characters.
                presenter.loginByPassword(mEtPhone.getText().toString(), etVerify.getText().toString(), currentType);
                break;
        }
    }

    /**
     * Dismisses the dialog whether or not the login click managed to show it.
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
        // The settings response picks the next screen; an error message goes to onTipMsg, which
        // also closes the dialog.
        FeeRateApi.getSystemSettings(false).subscribe(new ResponseCallback<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings systemSettings) {
                // The junior value is stored as the teenager-mode flag before branching, whichever
                // screen opens next.
                int teenager = systemSettings.realmGet$junior();
                PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN,
                        teenager == 1);

                // With gotoWhere 1 and junior 0, complete-info opens and this Activity finishes.
                // With junior 1, the teenager-mode screen opens with 1 and the Activity stays
                // open.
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
     * Unlike the code form, this does not dismiss the loading dialog; it remains until onTipMsg or
     * onDetachedFromWindow closes it.
     */
    @Override
    public void onRefresh() {
        navigateAfterLogin(1);
    }

    /**
     * Clears the change-login listener and closes the dialog before the base class handles
     * detaching.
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
     * The phone must have at least 11 characters after trimming. The password is not trimmed and
     * needs at least 6 characters, so "abc12" fails while six spaces pass.
     */
    public final boolean checkInput() {
        if (mEtPhone.getText().toString().trim().length() < 11) {
            ToastUtils2.showToastRes(R.string.login_phone_invalid);
            return false;
        }
        if (etVerify.getText().toString().length() < 6) {
            ToastUtils2.showToastRes(R.string.login_password_hint);
            return false;
        }
        return true;
    }
}
