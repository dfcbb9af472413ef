/*
 * Binds LoginPhoneCodeView's text and edit fields from the inflated view. Clicks on five views
 * (register, get code, reset password, change login and the login button) go to the target's
 * single onClick through DebouncingOnClickListener. Each clickable view is kept in a field of this
 * binding so unbind can remove its listener. unbind works once and leaves the target's view fields
 * null.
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

public class LoginPhoneCodeView_ViewBinding implements Unbinder {
    public LoginPhoneCodeView target;

    /**
     * Clickable views held only so unbind can clear their listeners; loginView is the one with no
     * matching field on the target.
     */
    public View registerView;
    public View getCodeView;
    public View resetPwdView;
    public View changeLoginView;
    public View loginView;

    @UiThread
    public LoginPhoneCodeView_ViewBinding(final LoginPhoneCodeView target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing from the source view, and the description
        // string names the field and method in that failure.
        View registerView = Utils.findRequiredView(source, R.id.tv_click_register, "field 'mTvClickRegister' and method 'onClick'");
        // castView checks that the found view is a TextView, reporting the same id and description
        // on mismatch.
        target.mTvClickRegister = Utils.castView(registerView, R.id.tv_click_register, "field 'mTvClickRegister'", TextView.class);
        this.registerView = registerView;
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener forwards to the same onClick, which branches on the view's id.
                target.onClick(view);
            }
        });
        View getCodeView = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(getCodeView, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        this.getCodeView = getCodeView;
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View resetPwdView = Utils.findRequiredView(source, R.id.tv_reset_pwd, "field 'tvResetPwd' and method 'onClick'");
        target.tvResetPwd = Utils.castView(resetPwdView, R.id.tv_reset_pwd, "field 'tvResetPwd'", TextView.class);
        this.resetPwdView = resetPwdView;
        resetPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View changeLoginView = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin' and method 'onClick'");
        target.tvChangeLogin = Utils.castView(changeLoginView, R.id.tv_change_login, "field 'tvChangeLogin'", TextView.class);
        this.changeLoginView = changeLoginView;
        changeLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The edit fields get no listener, so this binding keeps no reference to them and unbind
        // has no listener to remove.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        // Only the click method is bound for bt_login, matching the id list in the target's
        // @OnClick.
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
        LoginPhoneCodeView target = this.target;
        // Throws on a second call, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the target's view fields are null, so nothing on the target may touch them
        // once unbind has run.
        target.mTvClickRegister = null;
        target.tvGetCode = null;
        target.tvResetPwd = null;
        target.tvChangeLogin = null;
        target.mEtPhone = null;
        target.etVerify = null;

        // Removing the listeners also drops each anonymous DebouncingOnClickListener's reference to the
        // target.
        registerView.setOnClickListener(null);
        registerView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        resetPwdView.setOnClickListener(null);
        resetPwdView = null;
        changeLoginView.setOnClickListener(null);
        changeLoginView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
