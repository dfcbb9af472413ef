/*
 * Runs the third-party login screen, where every login button waits behind an agreement checkbox
 * whose state is saved in preferences. initView reads the stored flags, may show the agreement
 * dialog, and calls tryAutoLogin when consent is already stored. Consent given later through the
 * checkbox or the dialog result runs initSdks and then tryAutoLogin, guarded by sdkIsNotInit. A
 * third-party profile arrives as the "userInfo" extra through the launch intent, onActivityResult
 * or onNewIntent, and handleIntentUser encodes its fields for the LoginPresenter. Presenter and
 * one-tap verification results come back through showTPUser, onTipMsg and the JVerify callbacks,
 * and navigateAfterLogin reads system settings to choose the next screen.
 */
package com.jaltarel.gchat.module.login;

import app.api.ApiService;
import app.api.AppInitRepository;
import app.api.FeeRateApi;

import app.util.ClickThrottle;
import process.ProcessUtil;
import app.util.StatusBarUtil;
import app.util.ToastUtils2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import callkit.CallSettings;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.jverifylib.JVerifyUtil;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.StatusCode;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.QQUserInfo;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.jaltarel.gchat.R;
import com.jaltarel.gchat.dialog.AgreementTipsDialog;
import com.jaltarel.gchat.mvp.presenter.LoginPresenter;
import com.jaltarel.gchat.nim.NimManager;
import com.jaltarel.gchat.thirdparty.qq.QQActionActivity;
import com.jaltarel.gchat.thirdparty.wx.WXActionActivity;

import core.AppContext;

import sign.SignManager;
import app.manager.SignUtil;

import java.lang.ref.WeakReference;

import app.social.view.TPUserView;

import app.net.ResultCallback;

import app.dialog.LoadingDialog;

import app.browser.ActivityRouter;

import app.net.ResponseCallback;

/**
 * Acts as the view for LoginPresenter, the callback target for JVerifyUtil and the result listener
 * for AgreementTipsDialog, so results from all three land in this activity.
 */
public class TPLoginActivity extends BaseActivity implements JVerifyUtil.JVerifyCallBack, TPUserView, BaseDialogFragment.ResultListener {

    @BindView(R.id.tv_agreement_check)
    public TextView tvAgreementCheck;
    @BindView(R.id.agreement_ll)
    public View agreement_ll;
    @BindView(R.id.tv_agreement)
    public TextView tv_agreement;
    public LoadingDialog loadingDialog;
    public LoginPresenter presenter;
    /**
     * Read from preferences in initView, defaulting to empty, and passed to both presenter login
     * calls.
     */
    public String deviceToken;
    /**
     * True until the first initView stores false, and forces the agreement dialog on that first
     * visit.
     */
    public boolean firstInLogin;
    /**
     * Mirrors the AGREE_AGREEMENT preference; while it is false every tap in click other than the
     * checkbox row returns without starting a login.
     */
    public boolean agreementChecked;
    /**
     * Overwritten from the intent's "logout" extra on each handleIntentUser call; any nonzero
     * value stops tryAutoLogin before it opens another screen.
     */
    public int logoutType = 0;
    /**
     * Picks how a login tap reacts while the agreement is unchecked: true shakes the row, false
     * shows the dialog; onDialogResult accepts consent only when it is false.
     */
    public boolean shakeWhenUnchecked = true;
    //sdk是否尚未初始化
    public boolean sdkIsNotInit = true;

    /**
     * Sets up Bugly crash reporting; uploads are enabled only when the current process name equals
     * the package name or cannot be read, so other processes of the app do not upload; the channel
     * comes from SignUtil.
     */
    public static void initCrashSdk(Application mContext) {
        String packageName = mContext.getPackageName();
        String processName = ProcessUtil.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppChannel(SignUtil.getChannel());
        CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    @Override
    public int getContentViewId() {
        // Light status bar text and a semi-transparent bar are set before the layout id is
        // returned.
        isStatusBarTextBlack = false;
        StatusBarUtil.setSemiTransparentStatusBar(this);
        return R.layout.activity_tp_login_sl;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initDo() {
        Log.d("BaseActivity", "init: ");
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        presenter = new LoginPresenter(this);

        // Defaults are an empty token, a first visit, and an agreement not yet accepted.
        deviceToken = PropertiesUtil.getInstance().getStringByKey(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
        firstInLogin = PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.FIRST_IN_LOGIN, true);
        agreementChecked = PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.AGREE_AGREEMENT, false);

        // Draws the checkbox and link text from the stored flag before any dialog appears.
        refreshAgreementView();
        // The dialog is shown on the first visit or whenever AgreementTipsDialog.needsAgreement
        // requires it; its answer comes back through onDialogResult.
        if (firstInLogin || AgreementTipsDialog.needsAgreement(this)) {
            AgreementTipsDialog agreeDialog = new AgreementTipsDialog();
            agreeDialog.setResultListener(this);
            agreeDialog.show(getSupportFragmentManager(), "agreement");
        }

        // Cleared after the dialog is shown, so later launches show it only when needsAgreement
        // asks for it.
        if (firstInLogin) {
            PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.FIRST_IN_LOGIN, false);
        }

        // With consent already stored the activity tries to leave the login screen at once;
        // initSdks is not called on this path.
        if (agreementChecked) {
            tryAutoLogin();
        }
    }

    public final void initSdks() {
        //获取系统配置
        AppInitRepository.fetchInitConfig().subscribe(new ResultCallback<InitConfig>() {
            @Override
            public void onSuccess(InitConfig config) {
            }

            @Override
            public void onError(String message) {
            }
        });

        // Runs after consent, in this order: process helper, one-tap verification, call settings
        // with auto init, NIM, crash reporting, then the application's post-agreement setup.
        ProcessUtil.init(this);

        JVerifyUtil.init(this);


        CallSettings.setAutoInit(true);
        //nim初始化
        NimManager.initNimSdk(getMContext());

        // The crash SDK receives the application context from AppContext, not this activity.
        initCrashSdk((Application) AppContext.getContext());


        BaseApplication.getInstance().initAfterAgreement();
    }

    /**
     * A third-party profile in the launch intent wins and starts a server login. Otherwise a
     * nonzero logout type ends the method. A stored current user goes to complete-info when
     * setinfo is 1, or else to the main screen with this activity finished. With no current user,
     * cached login info whose setinfo is 1 also opens complete-info. Any other case leaves the
     * login screen showing.
     */
    public final void tryAutoLogin() {
        // handleIntentUser also sets logoutType from the intent, so it must run before the logout
        // check below.
        if (handleIntentUser(getIntent())) return;

        UserInfo currentUser = ApiService.getCurrentUser();
        if (logoutType != 0) {
            if (logoutType == StatusCode.KICKOUT.getValue()) {
                // show tips dialog
                EasyAlertDialogHelper.showOneButtonDiolag(this, getString(R.string.kickout_notify), String.format(getString(R.string.tip_kickout_by_server), ""),
                        getString(com.netease.yunxin.nertc.nertcvideocall.R.string.ok), true, null);
                // Only the kickout case shows the dialog and clears the session; other nonzero
                // logout values just return.
                ApiService.clearSession();
            }
            return;
        }
        if (currentUser != null) {//已经登录过了，直接跳转
            // The complete-info branch leaves this activity in place, while the main-screen branch
            // finishes it.
            if (currentUser.realmGet$setinfo() == 1) {
                ActivityRouter.openCompleteInfo(this, null);
            } else {
                ActivityRouter.openMain(TPLoginActivity.this);
                finishLogin();
            }
        } else {
            LoginInfo fastLoginInfo = ApiService.getCachedLoginInfo();
            if (fastLoginInfo != null && fastLoginInfo.realmGet$setinfo() == 1) {
                ActivityRouter.openCompleteInfo(this, null);
            }
        }
    }

    public final void refreshAgreementView() {
        // Only the start drawable follows the flag: selected when accepted, unselected otherwise.
        tvAgreementCheck.setCompoundDrawablesRelativeWithIntrinsicBounds(agreementChecked ? R.drawable.selected : R.drawable.unselected, 0, 0, 0);

        SpannableStringBuilder ssb = buildAgreementText();
        tv_agreement.setText(ssb);
        // The transparent highlight hides the tap background on the links, and LinkMovementMethod
        // is what lets the ClickableSpans receive taps.
        tv_agreement.setHighlightColor(Color.TRANSPARENT);
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public SpannableStringBuilder buildAgreementText() {
        // -1 is the int form of opaque white (0xFFFFFFFF), used as the link color by both spans.
        int color = -1;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString agreementSs = new SpannableString("《用户协议》");
        SpannableString privacySs = new SpannableString("《隐私权政策》");
        // Each span covers the whole bracketed title; EXCLUSIVE_EXCLUSIVE keeps it from spreading
        // to text appended next to it.
        agreementSs.setSpan(userAgreementSpan(color), 0, agreementSs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySs.setSpan(privacyPolicySpan(color), 0, privacySs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The lead-in wording differs between the accepted and not-accepted states, followed by
        // the agreement link, a connector and the privacy link.
        return builder.append(agreementChecked ? "我已阅读并同意" : "请阅读并同意").append(agreementSs).append("与").append(privacySs).append("");
    }

    @NonNull
    public final ClickableSpan userAgreementSpan(@ColorInt int color) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityRouter.openBrowserSimple(TPLoginActivity.this, "https://host.example/help/policy.html", null, true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(color);
            }
        };

    }

    @NonNull
    public final ClickableSpan privacyPolicySpan(@ColorInt int color) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    // The _t query parameter is the Base64 of the package name. Base64.NO_WRAP
                    // keeps the output on a single line.
                    String uriString = String.format("%s?_t=%s", "https://host.example/help/privacy.php", Base64.encodeToString(getPackageName().getBytes(), Base64.NO_WRAP));
                    ActivityRouter.openBrowserSimple(TPLoginActivity.this, uriString, null, true);
                } catch (Exception e) {
                    // Any exception while building or opening the privacy URL is logged and the
                    // tap does nothing more.
                    Log.e(TPLoginActivity.class.getName(), e.getMessage());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(color);
            }
        };

    }

    @Override
    public void onDialogResult(int requestCode, Intent data) {
        // Consent arrives from the dialog as request code 100 and is stored and redrawn; on the
        // first consent initSdks runs before tryAutoLogin.
        if (requestCode == 100 && !shakeWhenUnchecked) {
            agreementChecked = true;
            PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.AGREE_AGREEMENT, agreementChecked);
            refreshAgreementView();
            if (sdkIsNotInit) {
                initSdks();
                tryAutoLogin();
                sdkIsNotInit = false;
            }
        }
    }

    @OnClick
    public void click(View v) {
        // The checkbox row toggles and saves the flag without the fast-click check; the first
        // check runs initSdks and tryAutoLogin once.
        if (v.getId() == R.id.agreement_ll) {
            agreementChecked = !agreementChecked;
            refreshAgreementView();
            PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.AGREE_AGREEMENT, agreementChecked);
            if (agreementChecked && sdkIsNotInit) {
                initSdks();
                tryAutoLogin();
                sdkIsNotInit = false;
            }
            return;
        }
        // Login buttons also ignore taps that ClickThrottle reports as too fast, on top of the
        // debouncing listener the binding installs.
        if (ClickThrottle.isFastClick())
            return;

        // Without consent no login starts: the row shakes or the agreement dialog is shown again,
        // depending on shakeWhenUnchecked.
        if (!agreementChecked) {
            if (shakeWhenUnchecked) {
                shakeAgreementCheck();
            } else {
                AgreementTipsDialog agreeDialog = new AgreementTipsDialog();
                agreeDialog.setResultListener(this);
                agreeDialog.show(getSupportFragmentManager(), null);
            }
            return;
        }
        switch (v.getId()) {
            // WX and QQ both use request code 10; the profile comes back in the result data and is
            // handled by onActivityResult.
            case R.id.wxLoginView:
                Intent intent = new Intent(TPLoginActivity.this, WXActionActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.qqLoginView:
                intent = new Intent(TPLoginActivity.this, QQActionActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.phoneLoginView:
                // When one-tap verification is available, the loading dialog stays up until a
                // presenter result, jVerifyCancel or goPhoneLogin closes it; otherwise phone login
                // opens and this activity finishes.
                boolean isJVerificationEnable = JVerificationInterface.checkVerifyEnable(this);
                if (isJVerificationEnable) {
                    loadingDialog.show();
                    JVerifyUtil.login(new WeakReference<>(TPLoginActivity.this), this);
                } else {
                    ActivityRouter.openLoginPhone(this);
                    finishLogin();
                }
                break;
        }
    }

    public void shakeAgreementCheck() {
        // Both holders drive translationX, one swinging 100 pixels and one swinging 10, each
        // through 13 keyframes that end at 0, over 600 ms with deceleration, followed by a toast
        // about the unchecked agreement.
        PropertyValuesHolder pvhTranslate = PropertyValuesHolder.ofFloat("translationX", 0f, -100, 0, 100, 0, -100, 0, 100, 0, -100, 0, 100, 0);
        PropertyValuesHolder pvhShake = PropertyValuesHolder.ofFloat("translationX", 0f, -10, 0, 10, 0, -10, 0, 10, 0, -10, 0, 10, 0);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(agreement_ll, pvhTranslate, pvhShake).setDuration(600);
        animator.setInterpolator(new DecelerateInterpolator(1.0f));
        animator.start();
        ToastUtils2.showToast("请勾选同意再进行登录");
    }

    public final boolean handleIntentUser(Intent intent) {
        // Returns true only when the intent carries a "userInfo" extra, which is cast to
        // TPUserInfo; logoutType is reset from the "logout" extra on every call, including calls
        // from onActivityResult and onNewIntent.
        TPUserInfo tpUserInfo = (TPUserInfo) intent.getSerializableExtra("userInfo");
        logoutType = intent.getIntExtra("logout", 0);
        // No profile means no login request follows, so the loading dialog shown by
        // onActivityResult is closed here.
        if (tpUserInfo == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return false;
        }
        String openId, unionId, nickName, headimgurl, type;
        // Anything that is not a WXUserInfo is cast to QQUserInfo, so another TPUserInfo subtype
        // would throw ClassCastException here.
        if (tpUserInfo instanceof WXUserInfo) {
            WXUserInfo wxUserInfo = (WXUserInfo) tpUserInfo;
            // Every field passes through SignUtil.encode before it reaches the presenter; the QQ
            // branch uses figureurlQq2 as the avatar.
            openId = SignUtil.encode(wxUserInfo.openid);
            unionId = SignUtil.encode(wxUserInfo.unionid);
            nickName = SignUtil.encode(wxUserInfo.nickname);
            headimgurl = SignUtil.encode(wxUserInfo.headimgurl);
            type = "wx";
        } else {
            QQUserInfo wxUserInfo = (QQUserInfo) tpUserInfo;
            openId = SignUtil.encode(wxUserInfo.openid);
            unionId = SignUtil.encode(wxUserInfo.unionid);
            nickName = SignUtil.encode(wxUserInfo.nickname);
            headimgurl = SignUtil.encode(wxUserInfo.figureurlQq2);
            type = "qq";
        }
        // The outcome arrives later through showTPUser or onTipMsg.
        presenter.loginWithThirdParty(tpUserInfo, type, openId, unionId, nickName, 0, headimgurl, deviceToken);
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data leaves the screen unchanged; otherwise the dialog is shown before
        // handleIntentUser, which closes it again if no profile is present.
        if (data != null) {
            if (loadingDialog != null) loadingDialog.show();
            handleIntentUser(data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A profile delivered to an already running instance takes the same path as launch extras,
        // without showing the loading dialog.
        handleIntentUser(intent);
    }

    @Override
    public void showTPUser(int type, TPUserInfo userInfo) {
        // The loading dialog is closed before the settings request; a failure shows its message.
        loadingDialog.dismiss();
        navigateAfterLogin(type, userInfo);
    }

    @Override
    public void onTipMsg(String msg) {
        // Shared failure path for the presenter and the settings request: closes the dialog if it
        // still exists and toasts the message.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtils2.showToast(msg);
    }

    public final void navigateAfterLogin(int type, TPUserInfo userInfo) {
        // The settings' junior field decides teenager mode: 1 means on and is stored as
        // TEENAGER_MODE_OPEN. Type 1 goes to complete-info with the profile and any other type
        // goes to main. With teenager mode on, the teenager-mode screen opens instead, with 1 and
        // the profile or 2 and null, and this activity is not finished. For example, type 2 with
        // junior 0 opens main and finishes.
        FeeRateApi.getSystemSettings(false).subscribe(new ResponseCallback<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings bean) {
                int openState = bean.realmGet$junior();
                PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, openState == 1);
                if (type == 1) {
                    if (openState == 1) {
                        //提示开启的青少年模式弹框
                        ActivityRouter.openTeenagerModeClose(TPLoginActivity.this, 1, userInfo);
                    } else {
                        ActivityRouter.openCompleteInfo(TPLoginActivity.this, userInfo);
                        finish();
                    }
                } else {
                    if (openState == 1) {
                        //提示开启的青少年模式弹框
                        ActivityRouter.openTeenagerModeClose(TPLoginActivity.this, 2, null);
                    } else {
                        ActivityRouter.openMain(TPLoginActivity.this);
                        finish();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                onTipMsg(msg);
            }
        });
    }

    @Override
    public void jVerifySuccess(String jVerifyToken) {
        // Sets CARD_AGREEMENT before the verification token and device token go to the presenter,
        // whose outcome returns through showTPUser or onTipMsg.
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.CARD_AGREEMENT,true);
        presenter.loginWithJVerify(jVerifyToken, deviceToken);
    }

    @Override
    public void jVerifyCancel() {
        // The dismiss goes through runOnUiThread, so this callback may be invoked from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        SignManager.getInstance().attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SignManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        SignManager.getInstance().attach(this);
        // Detaches the presenter and drops the dialog, so callbacks that null-check loadingDialog
        // skip it after destroy.
        if (presenter != null) presenter.detachView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Calls the base finish directly instead of going through this class's finish override.
     */
    public void finishLogin() {
        super.finish();
    }

    @Override
    public void goPhoneLogin() {
        // Fallback when one-tap verification cannot complete: on the UI thread it closes the
        // dialog, opens phone login and finishes this activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ActivityRouter.openLoginPhone(TPLoginActivity.this);
                finishLogin();
            }
        });
    }
}
