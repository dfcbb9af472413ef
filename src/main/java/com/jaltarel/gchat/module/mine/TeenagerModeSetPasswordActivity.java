/*
 * Collects a four-digit guardian password twice and, when both entries match, saves it on the
 * server to turn on teenager mode. initDo's text listener stores each complete entry in
 * firstPassword or confirmPassword, depending on isConfirming, and enables the button only at four
 * characters. The first button press switches to the confirm stage; the second calls
 * submitPassword, which compares the pair and sends it with the cached login user id. On success
 * it records TEENAGER_MODE_OPEN locally and moves on to TeenagerModeCloseActivity.
 */
package com.jaltarel.gchat.module.mine;

import app.api.FeeRateApi;
import app.api.ApiService;

import app.util.ToastUtils2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.CodeEditText;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.LoginInfo;

import java.util.Objects;

import app.net.ResultCallback;
import app.net.BaseResponse;

import app.dialog.LoadingDialog;

/**
 * 设置/确认监护密码
 */
public class TeenagerModeSetPasswordActivity extends BaseActivity {

    @BindView(R.id.title_teenagermode_set_password)
    public TextView title_teenagermode_set_password;

    @BindView(R.id.code_et_teenagermode_set_password)
    public CodeEditText code_et_teenagermode_set_password;

    @BindView(R.id.btn_teenagermode_set_password)
    public View btn_teenagermode_set_password;


    // 传递的标题文案资源
    @StringRes
    public int titleResId;
    // 标识当前是否是在设置监护密码第二次输入状态
    public boolean isConfirming = false;
    // 第一次输入的密码
    public String firstPassword;
    // 第二次输入的密码
    public String confirmPassword;
    // 加载loading
    public LoadingDialog loadingDialog;


    @Override
    public int getContentViewId() {
        return R.layout.activity_teenagermode_set_password;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (null != intent) {
            // Defaults to 0 when the extra is absent; TeenagerModeOpenActivity passes its title
            // string id under this key.
            titleResId = intent.getIntExtra("title_content", 0);
        }
        TitleLayout titleBar = getTitleBar();
        if (null != titleBar) {
            titleBar.setLeftButton(0, R.mipmap.ic_back, this);
            titleBar.setTitle(titleResId);
            titleBar.setTitleColor(R.color.black_1A1A1A);
        }
    }

    @Override
    public void initDo() {
        loadingDialog = new LoadingDialog(this);
        code_et_teenagermode_set_password.setOnTextFinishListener((content, length) -> {
            // Only a full four-character entry is stored; shorter content keeps the button
            // disabled, so viewClick cannot advance on a partial code.
            if (length == 4) {
                btn_teenagermode_set_password.setEnabled(true);
                if (!isConfirming) {
                    firstPassword = content.toString();
                } else {
                    confirmPassword = content.toString();
                }
            } else {
                btn_teenagermode_set_password.setEnabled(false);
            }
        });
    }

    @OnClick(R.id.btn_teenagermode_set_password)
    public void viewClick(View view) {
        if (view.getId() == R.id.btn_teenagermode_set_password) {
            if (!isConfirming) {
                isConfirming = true;
                updateTitle(true);
                // Clearing the field and disabling the button require a fresh four-digit entry for
                // the confirm stage, while firstPassword keeps the value stored in the first
                // stage.
                code_et_teenagermode_set_password.setText("");
                btn_teenagermode_set_password.setEnabled(false);
            } else {
                submitPassword();
            }
        }
    }

    public final void updateTitle(boolean isConfirm) {
        String content = isConfirm ? "确认监护密码" : "设置监护密码";
        title_teenagermode_set_password.setText(content);
    }

    public final void submitPassword() {
        // Does nothing if either entry is missing. Example: first "1234" and confirm "1234" go on
        // to the request, while "1234" and "1243" reach the mismatch toast and the screen stays in
        // the confirm stage for another try.
        if (!TextUtils.isEmpty(firstPassword) && !TextUtils.isEmpty(confirmPassword)) {
            if (Objects.equals(firstPassword, confirmPassword)) {
                if (null != loadingDialog) {
                    loadingDialog.show();
                }
                LoginInfo loginInfo = ApiService.getCachedLoginInfo();
                if (null == loginInfo) {
                    return;
                }

                // The "save" action sends firstPassword, which at this point equals
                // confirmPassword.
                FeeRateApi.requestTeenagerMode(loginInfo.realmGet$userid(), firstPassword, "save")
                        .subscribe(new ResultCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse result) {
                                ToastUtils2.showToastRes(com.netease.nim.uikit.R.string.set_success);
                                if (null != loadingDialog) {
                                    loadingDialog.dismiss();
                                }
                                // 开启成功跳转关闭页面
                                PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, true);
                                // VipCenterActivity reads the locally stored TEENAGER_MODE_OPEN
                                // flag before opening a purchase; finish then removes this screen
                                // so going back does not return to password entry.
                                startActivity(new Intent(TeenagerModeSetPasswordActivity.this, TeenagerModeCloseActivity.class).putExtra("isRefresh", true));
                                finish();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils2.showToastRes(R.string.set_failed);
                                if (null != loadingDialog) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
            } else {
                ToastUtils2.showToast("两次输入的密码不一致");
            }
        }
    }
}
