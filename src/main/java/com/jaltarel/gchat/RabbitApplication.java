/*
 * Application entry point that sets up process-wide services at startup. onCreate first runs setup
 * that every process needs. Then, only in the main process, it installs the router, a main-thread
 * handler that turns dispatched error codes into toasts, dialogs or logout, the crash dumper, an
 * HTTP response cache and a screen state receiver. Third-party SDKs start through initSdks only
 * once the privacy flag in the sp_privacy preferences is true, either at launch or right after
 * agreePrivacy stores it. The screen receiver and notifyScreenState keep OverlayNotifyManager's
 * screen-active flag current.
 */
package com.jaltarel.gchat;

import blog.BlogUnreadManager;

import process.ProcessUtil;
import app.util.ToastUtils2;

import gift.GiftComboManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import callback.CrashCallback;
import app.config.RealmManager;
import crash.CrashConfig;
import crash.UCrashDumper;
import module.ModuleInitializer;
import app.browser.RouterBridge;
import net.ErrorMessageDispatcher;
import app.manager.OverlayNotifyManager;
import app.notify.ApiKeys;
import app.ui.recharge.RechargeDialog;
import logging.ErrorReporter;
import app.router.ActionRouter;
import router.RouterHolder;
import app.session.LoginUtils;
import app.ui.ActivityStack;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyCollectControl;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.apppublicmodule.widget.HintDialog;
import com.dalretec.modellib.data.model.ErrorButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.jaltarel.gchat.dialog.ErrorCode207Dialog;
import com.jaltarel.gchat.nim.NimManager;

import java.io.File;
import java.io.IOException;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class RabbitApplication extends BaseApplication {
    /**
     * Only ACTION_USER_PRESENT (unlock) marks the screen active, while SCREEN_ON and SCREEN_OFF
     * both mark it inactive, so a lit but still locked screen counts as inactive.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean unlocked = Intent.ACTION_USER_PRESENT.equals(intent.getAction());
            OverlayNotifyManager.getInstance().setScreenActive(unlocked);
        }
    }

    /**
     * Set by registerScreenReceiver, which runs only in the main process, so it stays null
     * elsewhere.
     */
    public ScreenStateReceiver screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        // These run in every process, before the process check below.
        PropertiesUtil.getInstance().init(this);
        BlogUnreadManager.init(this);

        RealmManager.init(this);

        // 极光 SDK 隐私采集设置
        JCollectionAuth.enableAutoWakeup(this, false);
        // These Jiguang privacy settings are applied on every start, before any SDK is
        // initialized: auto wakeup and collection authorization are off, and the verification SDK
        // is told not to collect MAC, IMEI or cell data.
        JCollectionAuth.setAuth(this, false);
        JVerifyCollectControl.Builder builder = new JVerifyCollectControl.Builder();
        builder.mac(false);
        builder.imei(false);
        builder.cell(false);
        JVerificationInterface.setCollectControl(this, builder.build());
        JVerificationInterface.setSecureControl(this, false);

        String mainProcessName = getPackageName();
        final int myPid = android.os.Process.myPid();
        String processName = ProcessUtil.getProcessName(myPid);
        // A null process name is treated as the main process, so main-only setup still runs when
        // the lookup fails; other processes of the app skip all of it.
        if (processName == null || processName.equals(mainProcessName)) {
            RouterHolder.setRouter(new RouterBridge());

            //监听错误码消息
            ErrorMessageDispatcher.setHandler(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg == null) {
                        return;
                    }
                    // msg.what carries the error code and msg.obj carries the payload, whose type
                    // depends on the code: a String for 200 and 201, ErrorButtonInfo for 202 and
                    // ErrorDialogInfo for 207.
                    int errorCode = msg.what;
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    // Every code, including 303 logout, is dropped when the payload is null or
                    // there is no live top activity; codes not listed below are ignored.
                    if (msg.obj == null || activity == null || activity.isFinishing()) {
                        return;
                    }
                    switch (errorCode) {
                        case 200: // Toast错误码
                            ToastUtils2.showToast((String) msg.obj);
                            break;
                        case 201: // Toast带图标错误码
                            ToastUtils2.showToastWithIcon((String) msg.obj);
                            break;
                        case 202: // Dialog 错误码
                            showErrorDialog(activity, msg);
                            break;
                        case 303: // 退出登录
                            LoginUtils.logout(0);
                            break;
                        case 207:
                            // A status of new_open_goods opens the recharge dialog; any other
                            // status shows ErrorCode207Dialog, which requires the top activity to
                            // be a FragmentActivity.
                            if ("new_open_goods".equals(((ErrorDialogInfo) msg.obj).status)) {
                                RechargeDialog dialog = new RechargeDialog();
                                dialog.show(null, activity);
                            } else {
                                ErrorCode207Dialog errorCode207Dialog = new ErrorCode207Dialog();
                                errorCode207Dialog.setDialogInfo((ErrorDialogInfo) msg.obj)
                                        .show(((FragmentActivity) activity).getSupportFragmentManager(), null);
                            }
                            break;
                    }
                }
            });

            // Skips init when the dumper is already set up in this process.
            if (!UCrashDumper.isInitialized()) {
                UCrashDumper.init(new CrashCallback(this), new CrashConfig.Builder().build());
            }

            // 添加 HTTP 响应缓存，缓存目录为 http，大小 128M
            try {
                File httpCacheDir = new File(getCacheDir(), "http");
                // 128 * 1024 * 1024 = 134,217,728 bytes, which fits in int before widening to
                // long. If install throws IOException, the trace is printed and startup continues
                // without a response cache.
                long httpCacheSize = 128 * 1024 * 1024;
                HttpResponseCache.install(httpCacheDir, httpCacheSize);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 屏幕变化监听
            registerScreenReceiver();
        }
        //初始化三方库 在同意隐私政策时再初始化
        if (isPrivacyAgreed()) {
            // Runs in every process, so SDKs start in each process once the user has agreed; on a
            // first launch they wait for agreePrivacy.
            initSdks();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }

    /**
     * For a 202 error, shows a HintDialog with the content text and two buttons. The option button
     * is labelled with the button's text, passes its tag to the current ActionRouter's
     * isSpecialUrl and then closes. The confirm button only closes. Nothing shows when the payload
     * or its button is null, and any exception while building is logged and swallowed.
     */
    public final void showErrorDialog(final Activity activity, Message msg) {
        final ErrorButtonInfo buttonInfo = (ErrorButtonInfo) msg.obj;
        if (buttonInfo != null) {
            try {
                if (buttonInfo != new ErrorButtonInfo() && buttonInfo.button != null) {
                    final HintDialog dialog = new HintDialog(activity);
                    dialog.setContent(buttonInfo.content)
                            .setOption(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActionRouter routerInterface = RouterHolder.getRouter();
                                    if (routerInterface != null) {
                                        routerInterface.isSpecialUrl(activity, buttonInfo.button.realmGet$tag());
                                    }
                                    dialog.dismiss();
                                }
                            }, buttonInfo.button.realmGet$text())
                            .setDismiss(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, "确定")
                            .show();
                }
            } catch (Exception e) {
                Log.e("showErrorDialog", "RabbitApplication showErrorDialog fail");
            }
        }
    }

    /**
     * Called from initSdks after the NIM and Heytap push SDKs are initialized; registerPush below
     * relies on that earlier HeytapPushManager.init.
     */
    @Override
    public void initThirdPartySdk() {
        GiftComboManager.init(this);
        ModuleInitializer.init(this);
        String brand = Build.BRAND;
        // The brand test is a case-insensitive substring check, so only OPPO and OnePlus devices
        // register for Heytap push.
        if (brand.toLowerCase().contains("oppo") || brand.toLowerCase().contains("oneplus")) {
            registerPush();
        }
        //播放器配置，注意：此为全局配置
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build());
    }

    /**
     * 是否已同意隐私政策
     *
     * @return 是否已同意隐私政策
     */
    public boolean isPrivacyAgreed() {
        // Reads the flag written by agreePrivacy; returns false when it has never been set.
        SharedPreferences sharedPreferences = getSharedPreferences("sp_privacy", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("key_privacy_agree", false);
    }

    public final void initSdks() {
        // 初始化网易云信
        NimManager.initNimSdk(this);
        HeytapPushManager.init(this, false);
        initThirdPartySdk();
    }

    /**
     * 同意隐私政策
     */
    public void agreePrivacy() {
        SharedPreferences sharedPreferences = getSharedPreferences("sp_privacy", Context.MODE_PRIVATE);
        // apply writes asynchronously, but initSdks runs at once in this process, so the SDKs
        // start without waiting for the write.
        sharedPreferences.edit().putBoolean("key_privacy_agree", true).apply();
        initSdks();
    }

    public final void registerPush() {
        // Registers only when the Heytap client reports push support; otherwise no token is
        // stored.
        boolean support = HeytapPushManager.isSupportPush(this);
        if (support) {
            HeytapPushManager.register(this, ApiKeys.primaryKey, ApiKeys.secondaryKey,
                    new ICallBackResultService() {
                        @Override
                        public void onRegister(int i, String s, String s1, String s2) {
                            // Result code 0 means success and stores s as the device token; any
                            // other code is sent to ErrorReporter.
                            if (i == 0) {
                                PropertiesUtil.getInstance().putStringByKey(PropertiesUtil.SpKey.DEVICE_TOKEN, s); //注册成功，保存token
                            } else {
                                ErrorReporter.log("注册失败 code=" + i);
                            }
                        }

                        @Override
                        public void onUnRegister(int i, String s, String s1) {

                        }

                        @Override
                        public void onGetPushStatus(int i, int i1) {

                        }

                        @Override
                        public void onGetNotificationStatus(int i, int i1) {

                        }

                        @Override
                        public void onError(int i, String s, String s1, String s2) {

                        }

                        @Override
                        public void onSetPushTime(int code, String s) {

                        }
                    });
        }
    }

    /*
     * 注册用于监听熄灭、点亮屏幕的广播
     */
    public final void registerScreenReceiver() {
        // Seeds the overlay flag from the current screen state before registering, because the
        // receiver only hears later changes.
        notifyScreenState();

        screenReceiver = new ScreenStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // On API 33 and above the overload that takes an export flag is used; older versions use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(screenReceiver, filter);
        }
    }

    /**
     * 通知屏幕状态
     */
    public final void notifyScreenState() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // isScreenOn reports whether the display is on, not whether it is unlocked, so this seed
        // can differ from what the receiver would set.
        boolean screenOn = powerManager.isScreenOn();
        OverlayNotifyManager.getInstance().setScreenActive(screenOn);
    }
}
