/*
 * Collects a feedback text and a contact string and submits them through
 * FeeRateApi.submitFeedback, showing a loading dialog while the request runs. A blank description
 * is refused locally with a toast. On success the screen shows a toast and closes. On error it
 * shows a failure toast and stays open so the user can retry.
 */
package com.jaltarel.gchat.module.mine;

import app.api.FeeRateApi;

import app.util.ToastUtils2;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;

import app.net.ResultCallback;
import app.net.BaseResponse;

import app.dialog.LoadingDialog;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity{

    @BindView(R.id.editText_description)
    public EditText editTextDescription;
    @BindView(R.id.editText_contact)
    public EditText editTextContact;

    public LoadingDialog loadingDialog;//加载框

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initDo() {

    }

    @Override
    public void initView() {
        loadingDialog=new LoadingDialog(this);

        // The activity itself is the listener for both buttons, and onClick tells them apart by
        // id.
        findViewById(R.id.tv_upload).setOnClickListener(this);//提交
        findViewById(R.id.tv_back).setOnClickListener(this);//返回
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_upload:
                String content = editTextDescription.getText().toString().trim();
                // The check uses the trimmed text, so input of only spaces counts as empty. The
                // request below sends both fields untrimmed, and the contact field is not checked.
                if("".equals(content)){
                    ToastUtils2.showToastRes(R.string.no_feedback_content);
                }else {
                    loadingDialog.show();//展示
                    FeeRateApi.submitFeedback(editTextContact.getText().toString(),editTextDescription.getText().toString())
                            .subscribe(new ResultCallback<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse backListResult) {
                                    ToastUtils2.showToastRes(R.string.feedback_success);//显示反馈成功
                                    loadingDialog.dismiss();//关闭
                                    finish();//活动销毁
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtils2.showToastRes(R.string.feedback_failed);//显示意见反馈失败
                                    // The dialog is dismissed on both outcomes so the screen is
                                    // not left blocked after a reply arrives.
                                    loadingDialog.dismiss();//关闭
                                }
                            });
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            default:break;
        }
    }
}
