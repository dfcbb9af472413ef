/*
 * Resets an account password through an SMS code. Both buttons route to commit, which first
 * requires a trimmed phone number of at least 11 characters. Send-code hands the phone to the
 * presenter, while commit checks the code, the password and its confirmation before calling
 * resetPassword. Each presenter call shows the loading dialog, and a VerifyView callback
 * (getCodeSuccess, onTipMsg or onVerifyError) dismisses it. Back navigation always reopens
 * LoginPhoneActivity and finishes this screen.
 */
package com.jaltarel.gchat.module.mine;

import app.ui.ActivityStack;

import app.imagepicker.ResendCodeTimer;

import app.util.ToastUtils2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.jaltarel.gchat.module.MainActivity;
import com.jaltarel.gchat.module.login.LoginPhoneActivity;
import com.jaltarel.gchat.mvp.presenter.SetPasswordPresenter;

import app.social.view.VerifyView;

import app.dialog.LoadingDialog;

import app.session.LoginUtils;

import app.browser.ActivityRouter;

public class SetPasswordActivity extends BaseActivity implements VerifyView {


    @BindView(R.id.et_phone)
    public EditText et_phone;

    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.et_pwd_new)
    public EditText et_pwd_new;
    @BindView(R.id.et_pwd_sure)
    public EditText et_pwd_sure;
    @BindView(R.id.tv_send_code)
    public TextView tv_send_code;

    public LoadingDialog progressDialog;

    public SetPasswordPresenter presenter;
    /**
     * Made in initDo with a 60000 ms span and a 1000 ms interval, and started only from
     * getCodeSuccess.
     */
    public ResendCodeTimer     countDownTimer;



    @Override
    public void initDo() {
        progressDialog = new LoadingDialog(this,R.string.loading_submit);
        presenter = new SetPasswordPresenter(this);
        // The send-code view is handed to the timer here, so it must already be bound when initDo
        // runs.
        countDownTimer = new ResendCodeTimer(this, 60000L,1000L,tv_send_code);


    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.forget_pass);
    }




    @Override
    public void onBackPressed() {
        // Reopens the phone login screen instead of returning to whatever is below in the stack,
        // then finishes this screen.
        ActivityRouter.openActivityClass(this,LoginPhoneActivity.class);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the title back view is handled here; the send and commit buttons are routed to
        // commit by the binding class.
        if(v.getId() == R.id.tv_title_back) {
            this.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
        if (progressDialog!=null){
            progressDialog.dismiss();
        }

    }

    /**
     * 退出当前账号
     * 返回登录界面
     * */
    @Override
    public void onVerifyError() {
        // Null-checked because onVerifyError can arrive before or after the dialog exists.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
        ToastUtils2.showToastRes(R.string.dialog_account_verify_error);
        // When MainActivity is still on the stack, the user is logged out; otherwise this screen
        // goes back to phone login.
        if(ActivityStack.getInstance().hasActivity(MainActivity.class)){
            LoginUtils.logout(0);
        }else{
            this.onBackPressed();
        }
    }

    @Override
    public void onTipMsg(String msg) {
        // Dismisses the dialog shown by either sendCode or resetPassword, so a server message
        // always ends the loading state.
        progressDialog.dismiss();
        ToastUtils2.showToast(msg);
    }


    @OnClick({R.id.tv_send_code,R.id.btn_commit})
    public void commit(View view){
        String phone = et_phone.getText().toString().trim();
        // This check covers both buttons, so sending a code also needs at least 11 characters; ten
        // characters are rejected and longer input passes.
        if (phone.length()<11){
            ToastUtils2.showToastRes(R.string.error_format_phone);
            return;
        }
        switch (view.getId()){
            case R.id.tv_send_code :{
                progressDialog.show();
                presenter.sendCode(phone);
                break;
            }
            case R.id.btn_commit:{
                String code = et_code.getText().toString();

                // The code is neither trimmed nor checked for length, so any non-empty text, even
                // spaces, is sent.
                if(TextUtils.isEmpty(code)){
                    ToastUtils2.showToastRes(R.string.error_format_code);
                    return;
                }
                String pasword = et_pwd_new.getText().toString();
                // A length check only: a 5-character password is rejected and a 6-character one
                // passes, with spaces counted.
                if (pasword.length()<6){
                    ToastUtils2.showToastRes(R.string.error_format_pass);
                    return;
                }
                String pasword2 = et_pwd_sure.getText().toString();
                // An exact, case-sensitive comparison with the confirmation field.
                if (!pasword.equals(pasword2)){
                    ToastUtils2.showToastRes(R.string.error_pass);
                    return;
                }

                progressDialog.show();
                presenter.resetPassword(phone,code,pasword);
                break;
            }

        }
    }

    @Override
    public void getCodeSuccess() {
        progressDialog.dismiss();
        // The resend countdown starts only after the server confirms the code was sent, not when
        // the button is tapped.
        countDownTimer.start();
        ToastUtils2.showToastRes(R.string.success_send_code);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_pass;
    }
}
