/*
 * Collects a four-digit guardian password and asks the server to turn teenager mode off. The
 * CodeEditText listener set in initDo enables the confirm button and stores the password only when
 * four characters are entered. viewClick then calls closeTeenagerMode, which shows a loading
 * dialog, needs cached login info, and sends the user id and password. On success it clears the
 * local TEENAGER_MODE_OPEN flag and routes by the type extra: 1 also opens the complete-info
 * screen, 2 opens main over the existing stack, and other values finish every activity before
 * opening main.
 */
package com.jaltarel.gchat.module.mine;

import app.api.ApiService;
import app.api.FeeRateApi;

import app.browser.ActivityRouter;

import app.dialog.LoadingDialog;

import app.net.BaseResponse;
import app.net.ResultCallback;

import app.ui.ActivityStack;

import app.util.ToastUtils2;

import butterknife.internal.DebouncingOnClickListener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.SessionHelper;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.CodeEditText;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.TPUserInfo;

public class TeenagerModeClosePasswordActivity extends BaseActivity {

    @BindView(R.id.title_teenagermode_set_password)
    public TextView title_teenagermode_set_password;
    @BindView(R.id.code_et_teenagermode_set_password)
    public CodeEditText code_et_teenagermode_set_password;
    @BindView(R.id.btn_teenagermode_set_password)
    public View btn_teenagermode_set_password;
    public LoadingDialog loadingDialog;
    /**
     * Holds the last four-character entry; shorter input later only disables the button.
     */
    public String password;
    /**
     * Read from the intent with default 0, and it picks the route taken after a successful close.
     */
    public int type;
    public TPUserInfo userInfo;

    @Override
    public void initDo() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            userInfo = (TPUserInfo) getIntent().getSerializableExtra("userInfo");
        }
        loadingDialog = new LoadingDialog(this);
        code_et_teenagermode_set_password.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence sequence, int length) {
                // For example, a reported length of 3 disables the button, and 4 enables it and
                // records the text.
                if (length == 4) {
                    btn_teenagermode_set_password.setEnabled(true);
                    TeenagerModeClosePasswordActivity.this.password = sequence.toString();
                } else {
                    btn_teenagermode_set_password.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initView() {
        TitleLayout titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setLeftButton(0, R.mipmap.ic_back, this);
            titleBar.setTitle(R.string.str_title_teemagermode_set_password);
            titleBar.setTitleColor(R.color.black_1A1A1A);
            // The title bar's right text opens the same fixed-id chat as the contact button on the
            // previous screen.
            titleBar.setRightText("联系客服", new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    String customId = "10000";
                    SessionHelper.startP2PSession(TeenagerModeClosePasswordActivity.this, customId);
                }
            });
            titleBar.setRightTextColor(R.color.green_17BF86);
        }
        title_teenagermode_set_password.setText("输入监护密码");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_teenagermode_close_password;
    }

    @OnClick({R.id.btn_teenagermode_set_password})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_teenagermode_set_password:
                closeTeenagerMode();
                break;
        }
    }

    public final void closeTeenagerMode() {
        // A null or empty password returns before any dialog is shown.
        if (TextUtils.isEmpty(password))
            return;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Without cached login info there is no user id to send, so the dialog is hidden again and
        // no request is made.
        LoginInfo loginInfo = ApiService.getCachedLoginInfo();
        if (loginInfo == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        String userid = loginInfo.realmGet$userid();
        FeeRateApi.requestTeenagerMode(userid, password, "get").subscribe(new ResultCallback<BaseResponse>() {
            @Override
            public void onError(String message) {
                ToastUtils2.showToast("关闭失败");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils2.showToast("关闭成功");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The local flag is cleared only after the server has confirmed the change.
                PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false);
                // Tracing type 1: complete-info opens, then because 1 differs from 2 every
                // activity is finished and main opens; with type 0 only the last two steps run.
                if (type == 1) {
                    ActivityRouter.openCompleteInfo(TeenagerModeClosePasswordActivity.this, userInfo);
                }
                if (type != 2) {
                    ActivityStack.getInstance().finishAll();
                    ActivityRouter.openMain(TeenagerModeClosePasswordActivity.this);
                } else {
                    ActivityRouter.openMain(TeenagerModeClosePasswordActivity.this);
                }
                // Every branch ends by finishing this screen.
                TeenagerModeClosePasswordActivity.this.finish();
            }
        });
    }
}
