/*
 * A screen for finding a user by ID and opening a chat with them. Tapping search trims the input
 * and hides the keyboard. Empty input is rejected with a toast; otherwise a loading dialog is
 * shown and fetchUserInfoById is called. On success a chat opens with the returned user, on error
 * the message is shown, and the dialog is dismissed in both cases. initView() must create
 * loadingDialog and inputMethodManager before the first click.
 */
package com.jaltarel.gchat.module.home;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.dialog.LoadingDialog;
import app.net.ResultCallback;
import app.util.ToastUtils2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;

import app.manager.StatisticsUtil;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_userid)
    public EditText etUserid;
    @BindView(R.id.btn_search)
    public Button btnSearch;
    public LoadingDialog loadingDialog;
    public InputMethodManager inputMethodManager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void initDo() {
    }

    @Override
    public void initView() {
        setBack();
        loadingDialog = new LoadingDialog(this);
        // etUserid must already be bound at this point, because the manager is taken from its
        // context.
        inputMethodManager = (InputMethodManager) etUserid.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        StatisticsUtil.onEvent(this, "SearchPage_Btn_Click");
        String userId = etUserid.getText().toString().trim();
        // isInputActive ignores its argument and only reports whether the input method manager is
        // active.
        if (isInputActive(etUserid)) {
            hideKeyboard(etUserid);
        }
        // The check comes after trim, so whitespace-only input counts as empty. It also runs
        // before the dialog is shown, so no dialog is left open.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils2.showToastRes(R.string.input_correct_userid_please);
            return;
        }
        loadingDialog.show();
        ApiService.fetchUserInfoById(userId).subscribe(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                // The chat is opened with the ID from the server result, not the typed text.
                ActivityRouter.openFriendChat(SearchActivity.this, result.realmGet$userid());
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToast(msg);
                loadingDialog.dismiss();
            }
        });
    }

    public void hideKeyboard(View view) {
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            // Flag 0 asks for no special hide behaviour.
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    public void showKeyboard(View view) {
        if (inputMethodManager != null)
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public boolean isInputActive(EditText editText) {
        return inputMethodManager != null && inputMethodManager.isActive();
    }
}
