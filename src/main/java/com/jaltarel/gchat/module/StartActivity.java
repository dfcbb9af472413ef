/*
 * Runs the launch splash and routes the user onward. onCreate starts a two-second timer unless the
 * activity is not the task root or an emulator check trips. When the timer finishes, navigateNext
 * calls loadLoginState, which picks a loginStage from the saved agreement flag, the cached login
 * info and the current user. navigateNext then opens login, profile completion, main or the
 * teenager-mode page. loadLoginState starts the SDKs through initSdks only for an agreed,
 * logged-in user who gets stage 1 or 2.
 */
package com.jaltarel.gchat.module;

import app.api.AppInitRepository;
import app.api.ApiService;

import process.ProcessUtil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.browser.ActivityRouter;
import app.net.ResultCallback;
import app.ui.ActivityStack;

import com.jverifylib.JVerifyUtil;
import com.netease.nim.rabbit.AvCallActivity;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.emulator.EmulatorCheckUtil;
import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.DomainConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.jaltarel.gchat.nim.NimManager;

import app.manager.SignUtil;
import appconfig.StartupManager;

import core.AppContext;

import sdkconfig.SdkConfig;

/**
 * 处理页面初始化工作
 */
public class StartActivity extends AppCompatActivity {
    public long startTimeMillis = 0;
    public LoginInfo loginInfo;
    public UserInfo userInfo;
    /**
     * 闪屏结束后要打开的页面
     */
    public int loginStage = 0;

    /**
     * Runs for 2000 ms with 1000 ms ticks. The ticks do nothing; only onFinish acts. onDestroy
     * cancels the timer, so navigation does not run for a destroyed activity.
     */
    public CountDownTimer splashTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            navigateNext();
        }
    };

    /**
     * Uploads crash data only from the main process. A null process name, or one equal to the
     * package name, enables upload, so a process named like "package:remote" does not upload. The
     * signing channel is attached as the app channel.
     */
    public static void initCrashReport(Application application) {
        String packageName = application.getPackageName();
        String processName = ProcessUtil.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppChannel(SignUtil.getChannel());
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false,
            strategy);
    }

    public final void initSdks() {
        AppInitRepository.loadInitConfig().subscribe(new ResultCallback<InitConfig>() {
            @Override
            public void onSuccess(InitConfig initConfig) {
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        ProcessUtil.init(this);
        JVerifyUtil.init(this);
        SdkConfig.setEnabled(true);
        // The cast requires AppContext.getContext() to return the Application object.
        initCrashReport((Application) AppContext.getContext());
        NimManager.initNimSdk(this);
        BaseApplication.getInstance().initAfterAgreement();
        StartupManager.getInstance().init(this);
    }

    public void navigateNext() {
        loadLoginState();
        boolean teenagerModeOpen = PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false);
        // Stage 0 opens login, stage 1 opens profile completion and stage 2 opens main. With
        // teenager mode on, stages 1 and 2 open the teenager-mode page instead and return without
        // finish, so this activity is not finished.
        switch (loginStage) {
            case 0:
                ActivityRouter.openTPLogin(this);
                break;
            case 1:
                if (teenagerModeOpen) {
                    ActivityRouter.openTeenagerModeClose(this,
                        1, null);
                    return;
                } else {
                    ActivityRouter.openCompleteInfo(this, null);
                }
                break;
            case 2:
                if (teenagerModeOpen) {
                    ActivityRouter.openTeenagerModeClose(this,
                        2, null);
                    return;
                } else {
                    ActivityRouter.openMain(this);
                }
                break;
        }
        finish();
    }

    public void loadLoginState() {
        //是否同意协议
        boolean agree = PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.AGREE_AGREEMENT, false);
        //已保存的域名
        String domain = PropertiesUtil.getInstance().getStringByKey(PropertiesUtil.SpKey.URL_DM, DomainConfig.domain);
        // A saved non-empty domain replaces DomainConfig.domain. The default passed in is the
        // current value, so a missing key keeps that value.
        if (!TextUtils.isEmpty(domain)) {
            DomainConfig.domain = domain;
        }
        userInfo = ApiService.getCurrentUser();
        loginInfo = ApiService.getCachedLoginInfo();
        if (!agree) {//未同意协议
            loginStage = 0;
        } else {//已同意协议
            if (loginInfo == null) {//未登录
                loginStage = 0;
                // If the agreement is given but there is no cached login, a current user that is
                // still present has its session cleared.
                if (userInfo != null) {
                    ApiService.clearSession();
                }
            } else {
                if (userInfo != null) {
                    // A setinfo equal to 1 gives stage 1 (profile completion); any other value
                    // gives stage 2 (main).
                    if (userInfo.realmGet$setinfo() == 1) {
                        loginStage = 1;
                    } else {
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        // When a call activity is on top, this activity finishes now, and
                        // navigateNext still goes on to open main.
                        if (activity != null && !activity.isFinishing() && activity instanceof AvCallActivity) {
                            finish();
                        }
                        loginStage = 2;
                    }
                } else {
                    if (loginInfo.realmGet$setinfo() == 1) {
                        loginStage = 1;
                    } else {
                        // Login info without a user, and with setinfo other than 1, resets the
                        // agreement flag, so later launches also get stage 0 until the flag is set
                        // again. Returning here skips initSdks.
                        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.AGREE_AGREEMENT, false);
                        loginStage = 0;
                        return;
                    }
                }
                initSdks();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextUtils.getContext() == null) {
            ContextUtils.setContext(this);
        }
        // A non-root instance or a detected emulator finishes at once without starting the timer,
        // so no navigation happens.
        if (!isTaskRoot() ||
            EmulatorCheckUtil.getSingleInstance().checkIsRunningInEmulator(this, 3)) {
            finish();
        } else {
            startTimeMillis = System.currentTimeMillis();
            splashTimer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        splashTimer.cancel();
        super.onDestroy();
    }
}
