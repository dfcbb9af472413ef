/*
 * Nickname editor. initDo builds the title bar with a save action, attaches the activity as text
 * watcher and pre-fills the current nickname. The delete icon is visible only while the field has
 * text. Tapping save checks that the name is not blank, sends it to the server, and closes the
 * screen on success.
 */
package com.jaltarel.gchat.ui.activity;

import app.api.ApiService;

import app.dialog.LoadingDialog;

import imagepicker.StringUtils;

import app.net.ResultCallback;

import app.util.ToastUtils2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;

public class NickNameActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_nickname)
    public EditText etNickname;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;

    public LoadingDialog progressDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public void initDo() {
        progressDialog = new LoadingDialog(this);
        setBack();
        setTitle(R.string.nickname);
        setTitleRightText(getString(com.netease.yunxin.nertc.nertcvideocall.R.string.save), com.netease.nim.uikit.R.color.pink);
        // Hidden (GONE) at first. The watcher is attached before the prefill, so a non-empty
        // nickname triggers afterTextChanged, which makes the icon visible.
        ivDelete.setVisibility(View.GONE);
        etNickname.addTextChangedListener(this);

        UserInfo userInfo = ApiService.getCurrentUser();
        if (userInfo == null) {
            return;
        }
        etNickname.setText(userInfo.realmGet$nickname());
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The title-bar save text has this id, and clicks on it arrive through the base class
            // onClick.
            case R.id.tv_title_right:
                saveNickname();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // An empty field uses INVISIBLE rather than GONE, so after clearing, the icon keeps its
        // layout space.
        ivDelete.setVisibility(StringUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        // Clearing fires afterTextChanged, which hides the delete icon again.
        etNickname.setText("");
    }

    public final void saveNickname() {
        String nickname = etNickname.getText().toString();
        // Whitespace-only input such as "  " is rejected with name_null. A valid name is sent
        // untrimmed, so " Al " keeps its spaces.
        if (TextUtils.isEmpty(nickname.trim())) {
            ToastUtils2.showToastRes(R.string.name_null);
            return;
        }
        progressDialog.show();
        ApiService.updateNickname(nickname).subscribe(new ResultCallback<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp response) {
                ToastUtils2.showToast("修改成功，等待后台审核");
                progressDialog.dismiss();

                // The screen closes only on success; on error the user stays here to retry.
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils2.showToast(errorMsg);
                progressDialog.dismiss();
            }
        });
    }
}
