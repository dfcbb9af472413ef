/*
 * Phone login screen that shows either a code-login view or a password-login view inside
 * fl_content. It switches between them when a view reports a new login type through
 * LoginTypeListener. Each view is created on first use and then reused, and both receive the
 * device token read from saved properties. Back navigation opens the third-party login screen and
 * finishes this one, rather than returning to the previous activity.
 */
package com.jaltarel.gchat.module.login;

import callback.LoginTypeListener;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;

import app.manager.StatisticsUtil;

import app.browser.ActivityRouter;

public class LoginPhoneActivity extends BaseActivity implements LoginTypeListener {
    public LoginPhoneCodeView codeView;
    public LoginPhonePwdView pwdView;
    public String deviceToken;

    @BindView(R.id.fl_content)
    public FrameLayout fl_content;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_content;
    }

    @Override
    public void initDo() {
        // Starts on the password view, because any type other than 1 selects it.
        switchLoginType(2);
    }

    @Override
    public void initView() {
        setBack();
        setTitle(getString(R.string.phone_login));
        StatisticsUtil.onEvent(this, "LOGIN_INDEX_ENTER");
        deviceToken = PropertiesUtil.getInstance().getStringByKey(PropertiesUtil.SpKey.DEVICE_TOKEN, "");

    }

    @Override
    public void onBackPressed() {
        ActivityRouter.openTPLogin(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }


    @Override
    public void onDestroy() {
        // Either view may never have been created, so each one is released only if it exists.
        if (codeView != null) {
            codeView.destroyView();
        }
        if (pwdView != null) {
            pwdView.destroyView();
        }
        super.onDestroy();
    }

    /**
     * Type 1 selects the code view and every other value selects the password view. Removing all
     * children first leaves only one view in fl_content, and a reused instance gets the token and
     * callback again on each switch.
     */
    public final void switchLoginType(int type) {
        boolean isCodeLogin = type == 1;
        setTitle(isCodeLogin ? R.string.phone_login_by_password : R.string.phone_login);
        fl_content.removeAllViews();
        if (isCodeLogin) {
            //验证码登录
            if (codeView == null) {
                codeView = new LoginPhoneCodeView(this);
            }
            codeView.setCurrentType(deviceToken);
            codeView.setCallBack(this);
            fl_content.addView(codeView);

        } else {
            //密码登录
            if (pwdView == null) {
                pwdView = new LoginPhonePwdView(this);
            }
            pwdView.setCurrentType(deviceToken);
            pwdView.setCallBack(this);
            fl_content.addView(pwdView);
        }
    }

    @Override
    public void onLoginTypeChanged(int type) {
        switchLoginType(type);
    }

}
