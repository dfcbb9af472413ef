/*
 * Collects the profile a newly logged-in user must finish: gender, nickname, birthday and an
 * optional invite code. It then submits that profile. Starting values come from a WeChat or QQ
 * user object passed in the intent, or, without one, from a random-nickname request. The start
 * button runs the checks in updateUserInfo and then shows the underage dialog; only that dialog's
 * OK action calls submitUserInfo, which chains the profile update with a reload of the user's
 * info. On success the main screen opens, sometimes after an anti-fraud dialog, and every step
 * shares state through the activity's public fields.
 */
package com.jaltarel.gchat.module.login;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.dialog.LoadingDialog;
import app.imagepicker.DatePickerHelper;
import app.net.ResultCallback;
import app.ui.ActivityStack;
import app.util.ClickThrottle;
import app.util.ToastUtils2;

import io.reactivex.functions.Function;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.QQUserInfo;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.jaltarel.gchat.dialog.AntiFraudDialog;
import com.jaltarel.gchat.dialog.UnderageDialog;

import app.manager.StatisticsUtil;

import java.util.Map;

import io.reactivex.ObservableSource;

public class CompleteInfoActivity extends BaseActivity  {

    @BindView(R.id.rb_male)
    public RadioButton rb_male;
    @BindView(R.id.rb_female)
    public RadioButton rb_female;
    @BindView(R.id.rg_gender)
    public RadioGroup rg_gender;
    @BindView(R.id.tv_3)
    public TextView tv_3;
    @BindView(R.id.etInvite)
    public EditText etInvite;
    @BindView(R.id.nick_name_et)
    public EditText nick_name_et;
    /**
     * Holds the third-party nickname at start; updateUserInfo overwrites it from the edit text
     * before submitUserInfo and its error report read it.
     */
    public String nickname = "";
    /**
     * 0 means nothing is chosen yet; the radio listener sets 1 for male and 2 for female, and
     * updateUserInfo will not continue while it is 0.
     */
    public int gender = 0;

    @BindView(R.id.btn_start)
    public TextView btn_start;
    @BindView(R.id.birth_tv)
    public TextView birth_tv;
    /**
     * Seeded from the birthday label in initView and replaced whenever the date picker reports a
     * date; it is sent to the profile update exactly as stored.
     */
    public String birthday;
    public LoadingDialog loadingDialog;
    /**
     * Only set from a WeChat or QQ user object; otherwise it stays null and is passed to the
     * update request as null.
     */
    public String headImgUrl;
    public String deviceToken;

    @Override
    public int getContentViewId() {
        return R.layout.activity_completeinfo;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initDo() {
        //默认选中男
        btn_start.setEnabled(true);
        rb_male.setChecked(true);
        // If the extra is a TPUserInfo of some other subtype, nickname stays empty and headImgUrl
        // stays null, and the random-nickname request is still skipped.
        TPUserInfo userInfo = (TPUserInfo) getIntent().getSerializableExtra("userInfo");
        if (userInfo != null) {
            if (userInfo instanceof WXUserInfo) {
                nickname = ((WXUserInfo) userInfo).nickname;
                headImgUrl = ((WXUserInfo) userInfo).headimgurl;
            }else if (userInfo instanceof QQUserInfo) {
                nickname = ((QQUserInfo) userInfo).nickname;
                headImgUrl = ((QQUserInfo) userInfo).figureurlQq2;
            }
            nick_name_et.setText(nickname);
            if (! TextUtils.isEmpty(nickname))
                nick_name_et.setSelection(nickname.length());
        }else {
            //默认昵称
            loadNickname();
        }
        deviceToken = PropertiesUtil.getInstance().getStringByKey(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
        // A null cached login is not handled here; updateUserInfo checks for it and sends the user
        // back to the third-party login.
        loginInfo = ApiService.getCachedLoginInfo();
        onPostInit();
    }

    @Override
    public void initView() {
        StatisticsUtil.onEvent(getMContext(),"COMPLETE_INFO_Click");
        loadingDialog = new LoadingDialog(this);
        // The Html.fromHtml overload that takes a mode flag exists only from API 24, so older
        // devices use the one-argument form; both show the hint with its warning part in color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_3.setText(Html.fromHtml("点击下方选择性别（<font color=\"#FF5C8E\">设置后无法修改</font>）", Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_3.setText(Html.fromHtml("点击下方选择性别（<font color=\"#FF5C8E\">设置后无法修改</font>）"));
        }
        // Every gender change also requests a new random nickname for that gender, and the result
        // replaces whatever the user had typed.
        rg_gender.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                // 男性
                case R.id.rb_male:
                    gender = 1;
                    break;
                // 女性
                case R.id.rb_female:
                    gender = 2;
                    break;
                default:
                    break;
            }
            loadNickname();
        });
        datePicker = DatePickerHelper.createDatePicker(this);
        datePicker.setOnDatePickedListener((year, month, day) -> {
            // The parts are joined without zero padding, so year 2000, month 3, day 7 gives
            // "2000-3-7".
            birthday = String.format("%s-%s-%s", year, month, day);
            birth_tv.setText(birthday);
        });
        // If the user never picks a date, the request sends the label's initial text as the
        // birthday.
        birthday = birth_tv.getText().toString();
        underageDialog = new UnderageDialog();
        // The underage prompt gates submission: cancel closes every activity on the stack and ends
        // the process, and OK goes on to submitUserInfo.
        underageDialog.setListener(new UnderageDialog.ActionListener() {
            @Override
            public void doCancelAction() {
                underageDialog.dismiss();
                ActivityStack.getInstance().finishAll();
                System.exit(0);
            }

            @Override
            public void doOkAction() {
                underageDialog.dismiss();
                submitUserInfo();
            }
        });
    }

    public final void onPostInit() {
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading dialog so it is not left attached to a window that is being
        // destroyed.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }

    @OnClick({R.id.rl_nickname_setting, R.id.ll_birthday, R.id.btn_start, R.id.rootview})
    public void onViewClicked(View view) {
        // Taps that arrive inside the throttle window are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_nickname_setting:
                loadNickname();
                break;
            case R.id.ll_birthday:
                datePicker.show();
                break;
            // A tap on the root view does not run validation or submission.
            case R.id.rootview:
                break;
            case R.id.btn_start:
                updateUserInfo();
                break;
        }
    }

    public LoginInfo loginInfo;
    public DatePicker datePicker;


    /**
     * Checks run in order: login, then gender, then nickname. The first failure shows a toast and
     * stops; a missing login also opens the third-party login and finishes this screen. Passing
     * every check only shows the underage dialog, and submission waits for its OK.
     */
    public final void updateUserInfo() {
        if (loginInfo == null) {
            ToastUtils2.showToastRes(R.string.login_invalid);
            ActivityRouter.openTPLogin(this);
            finish();
            return;
        }
        if (gender == 0) {
            ToastUtils2.showToast(getString(R.string.ystoast7));
            return;
        }
        // The typed nickname is copied into the field here because submitUserInfo and its error
        // report use the field, not the edit text.
        nickname = nick_name_et.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils2.showToast("请输入昵称");
            return;
        }
        StatisticsUtil.onEvent(getMContext(),"COMPLETE_INFO_FINISH");
        showDialogSafely(this, underageDialog);
    }

    public UnderageDialog underageDialog;

    public String inviteCode;


    /**
     * Sends the update, then in flatMap stores its response and loads user info for the cached
     * user id. onSuccess therefore runs only after both requests succeed, and a failure in either
     * one reaches onError. The error report labels the final "0" argument nickname_status.
     */
    public final void submitUserInfo() {
        loadingDialog.show();
        inviteCode = etInvite.getText().toString();
        ApiService.updateUserProfile(nickname,
                        birthday,
                        gender,
                        headImgUrl,
                        deviceToken, inviteCode, "0")
                .flatMap((Function<UserUpdateResp, ObservableSource<UserInfo>>) info -> {
                    // Kept in a field because both callbacks and openAntiFraudDialog read it after
                    // the chain ends.
                    updateResp = info;
                    return ApiService.loadUserInfo(loginInfo.realmGet$userid());
                }).subscribe(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                loadingDialog.dismiss();
                // The anti-fraud dialog opens only when the response carries a popup whose is_open
                // equals "1". Otherwise the main screen opens at once with the response's
                // redpacket, or with null when there is no response.
                if (updateResp != null && updateResp.ext_pop != null && "1".equals(updateResp.ext_pop.is_open)) {
                    openAntiFraudDialog();
                } else {
                    ActivityRouter.openMainWithRedpacket(CompleteInfoActivity.this, updateResp == null ? null : updateResp.redpacket);
                    finish();
                }

            }

            @Override
            public void onError(String errorMsg) {
                // Builds a report of every submitted parameter plus the update response, which is
                // null when the first request failed. It posts the report to Bugly as a caught
                // exception and then shows the server's message.
                String badtext = "userid=" + (loginInfo != null ? loginInfo.realmGet$userid() : "")
                        + "\n完善信息update请求参数：nickname=" + nickname + "&" +
                        "birthday=" + birthday + "&" +
                        "gender=" + gender + "&" +
                        "signtext=" + gender + "&" +
                        "iconurl=" + headImgUrl + "&" +
                        "devicetoken=" + deviceToken + "&" +
                        "invite=" + inviteCode + "&" +
                        "nickname_status=" + 0
                        + "\nupdate返回结果：" + updateResp;
                CrashReport.postCatchedException(new Throwable(badtext));
                ToastUtils2.showToast(errorMsg);
                loadingDialog.dismiss();
            }
        });

    }

    public UserUpdateResp updateResp;

    /**
     * Arguments are set only when popup data exists, so without it the dialog gets none. Closing
     * the dialog, in any way, is what moves on to the main screen with the redpacket.
     */
    public final void openAntiFraudDialog() {
        AntiFraudDialog dialog = new AntiFraudDialog();
        Bundle argument = new Bundle();
        if (updateResp != null && updateResp.ext_pop != null) {
            argument.putString("title", updateResp.ext_pop.title);
            argument.putString("icon_url", updateResp.ext_pop.img);
            argument.putString("content", updateResp.ext_pop.content);
            argument.putString("tip", updateResp.ext_pop.tips);
            argument.putString("tip_color", updateResp.ext_pop.tips_color);
            argument.putInt("time", updateResp.ext_pop.time);
            dialog.setArguments(argument);
        }
        dialog.setDismissListener(() -> {
            onAntiFraudClosed(dialog);
        });

        showDialogSafely(this, dialog);
    }

    private void onAntiFraudClosed(AntiFraudDialog dialog) {
        dialog.dismiss();
        ActivityRouter.openMainWithRedpacket(this, updateResp == null ? null : updateResp.redpacket);
        finish();
    }

    public void loadNickname() {
        // Gender 0 is sent as "1", so before any choice the request uses the male value; 2 is sent
        // as "2".
        ApiService.fetchRandomNickname(String.valueOf(gender == 0 ? 1 : gender)).subscribe(new ResultCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // The edit text is replaced only when the response map has a nickname key;
                // otherwise the current text stays.
                if (map != null && map.containsKey("nickname")) {
                    nick_name_et.setText(map.get("nickname"));
                    if (!TextUtils.isEmpty(nick_name_et.getText()))
                        nick_name_et.setSelection(nick_name_et.getText().length());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils2.showToast(errorMsg);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * A DialogFragment that is already added is removed before it is shown again. The show is
     * skipped once the activity is finishing or destroyed, and the tag is the dialog's simple
     * class name, for example "UnderageDialog".
     */
    public void showDialogSafely(FragmentActivity activity, DialogFragment dialog) {
        if (activity != null && dialog != null) {
            if (dialog.isAdded()) {
                activity.getSupportFragmentManager().beginTransaction().remove(dialog).commit();
            }
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
            }
        }
    }
}
