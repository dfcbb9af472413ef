/*
 * Lets the user edit a personal signature. initDo creates the loading dialog, sets up the title
 * bar with a save action, registers this activity as the text watcher and prefills the field from
 * the current user. Tapping the right title text runs submitSignature, which rejects blank input
 * and sends the text through ApiService. On success the screen closes; on failure the error
 * message is shown. afterTextChanged keeps a remaining-characters label in step with the field.
 */
package com.jaltarel.gchat.ui.activity;

import app.api.ApiService;

import imagepicker.EmojiUtils;

import app.util.ToastUtils2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.LoadingDialog;

import app.net.ResultCallback;

import butterknife.BindView;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;

/**
 * 描    述： 修改个性签名
 */
public class SignatureActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Created in initDo, so submitSignature relies on initDo having run; it is shown before the
     * request and dismissed in both callbacks.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_signature;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The save button id comes from a different R class than the layout ids bound in this
        // activity.
        if (v.getId() == com.netease.nim.demo.R.id.tv_title_right) { //保存
            submitSignature();
        }
    }


    private void submitSignature() {
        String des = etSignature.getText().toString();
        // Trimming is used only for the emptiness check; the untrimmed text is what gets sent, so
        // "  hi " is submitted with its spaces.
        if (TextUtils.isEmpty(des.trim())) {
            ToastUtils2.showToastRes(R.string.signtext);
            return;
        }
        loadingDialog.show();
        ApiService.updateSignText(des).subscribe(new ResultCallback<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp data) {
                ToastUtils2.showToast("修改成功，等待后台审核");
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onError(String message) {
                ToastUtils2.showToast(message);
                // The screen stays open on error, so the edited text is kept for another attempt.
                loadingDialog.dismiss();
            }

        });
    }

    @Override
    public void initDo() {
        loadingDialog = new LoadingDialog(this);
        setBack();
        setTitle(R.string.edit_signature);
        setTitleRightText(getString(R.string.save), com.netease.nim.uikit.R.color.pink);
        // The listener is registered before setText, so the prefilled signature also runs
        // afterTextChanged and the counter starts at the right value.
        etSignature.addTextChangedListener(this);

        UserInfo u = ApiService.getCurrentUser();
        if (u == null)
            return;
        etSignature.setText(u.realmGet$signtext());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        boolean containsEmoji = EmojiUtils.containsEmoji(str);
        if (containsEmoji) {
            // Any emoji makes the label show 30 instead of a computed remainder.
            tvNum.setText(String.format("%s", 30));
        } else {
            int length = str.length();
            // For example, 12 characters leave 18; nothing here caps the input, so 35 characters
            // would show -5.
            int len = 30 - length;
            tvNum.setText(String.format("%s", len));
        }
    }
}
