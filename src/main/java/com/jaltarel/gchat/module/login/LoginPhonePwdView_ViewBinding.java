/*
 * Binds LoginPhonePwdView's register link, phone and password fields, and change-login link.
 * Clicks on four views (register, change login, reset password and the login button) go to the
 * target's onClick through DebouncingOnClickListener. Clickable views are kept in fields of this
 * binding so unbind can detach their listeners. unbind works once and then nulls the target's four
 * view fields.
 */
package com.jaltarel.gchat.module.login;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

public class LoginPhonePwdView_ViewBinding implements Unbinder {
    public LoginPhonePwdView target;

    /**
     * The reset-password and login views have listeners but no target field, so these fields are
     * the only way unbind reaches them.
     */
    public View registerView;
    public View changeLoginView;
    public View setPwdView;
    public View loginView;

    @UiThread
    public LoginPhonePwdView_ViewBinding(final LoginPhonePwdView target, View source) {
        this.target = target;

        View registerView = Utils.findRequiredView(source, R.id.tv_click_register, "field 'mTvClickRegister' and method 'onClick'");
        target.mTvClickRegister = Utils.castView(registerView, R.id.tv_click_register, "field 'mTvClickRegister'", TextView.class);
        this.registerView = registerView;
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The edit fields get no listener, so only the target's fields refer to them.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        View changeLoginView = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin' and method 'onClick'");
        target.tvChangeLogin = Utils.castView(changeLoginView, R.id.tv_change_login, "field 'tvChangeLogin'", TextView.class);
        this.changeLoginView = changeLoginView;
        changeLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // tv_reset_pwd is bound for clicks only; the target declares no field for it, although its
        // @OnClick list includes the id.
        View setPwdView = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'onClick'");
        this.setPwdView = setPwdView;
        setPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View loginView = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
        this.loginView = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginPhonePwdView target = this.target;
        // A second call throws, because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four fields set in the constructor are cleared; the reset-password and login
        // views never reached the target.
        target.mTvClickRegister = null;
        target.mEtPhone = null;
        target.etVerify = null;
        target.tvChangeLogin = null;

        // Removing the listeners also drops each anonymous DebouncingOnClickListener's reference to the
        // target.
        registerView.setOnClickListener(null);
        registerView = null;
        changeLoginView.setOnClickListener(null);
        changeLoginView = null;
        setPwdView.setOnClickListener(null);
        setPwdView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
