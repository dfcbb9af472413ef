/*
 * Shows and edits two kinds of notification preferences: the message and call acceptance values
 * held on the server, and per-account ring, vibrate and floating-message switches kept locally as
 * JSON. initDo loads both kinds and draws each switch from its value. onClick turns a click either
 * into a server update through updateNotifySettings or into a local flip saved by
 * saveUserNotifyInfo. The server values live in systemSettings, which the first response replaces
 * and each successful update changes in place. The local switches live in userNotifyInfo under
 * userNotifyKey, so initDo has to run before any click saves.
 */
package com.jaltarel.gchat.module.mine;

import app.api.ApiService;
import app.api.FeeRateApi;

import app.util.ClickThrottle;
import app.util.GsonUtils;
import app.util.ToastUtils2;

import app.net.BaseResponse;
import app.net.ResponseCallback;
import app.net.ResultCallback;

import app.dialog.LoadingDialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.OnlineRefreshEvent;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserNotifyInfo;
import com.jaltarel.gchat.dialog.BeautyTipsConfirmDialog;

import app.manager.OverlayNotifyManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知设置
 */

public class NotifySettingActivity extends BaseActivity {

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_notify_setting;
    }

    @BindView(R.id.checkbox_accept_msg)
    public TextView checkboxAcceptMsg;
    @BindView(R.id.checkbox_accept_video)
    public TextView checkboxAcceptVideo;
    @BindDrawable(R.drawable.module_mine_select_yes)
    public Drawable check;
    @BindDrawable(R.drawable.module_mine_select_no)
    public Drawable uncheck;
    /**
     * Starts as an empty object so onClick can read it before the server answers.
     */
    public SystemSettings systemSettings = new SystemSettings();

    public LoadingDialog loadingDialog;

    @BindView(R.id.ring_msg)
    public TextView ring_msg;
    @BindView(R.id.vibrate_msg)
    public TextView vibrate_msg;
    @BindView(R.id.ring_call)
    public TextView ring_call;
    @BindView(R.id.vibrate_call)
    public TextView vibrate_call;
    @BindView(R.id.msg_float)
    public TextView msg_float;
    @BindView(R.id.ll_msg_float)
    public LinearLayout ll_msg_float;

    /**
     * Local switches for the current account, stored as JSON under userNotifyKey.
     */
    public UserNotifyInfo userNotifyInfo;
    public String userNotifyKey;

    @Override
    public void initDo() {
        // Seeding both values with 1 means a click made before the response arrives requests 2.
        systemSettings.realmSet$callaccept(1);
        systemSettings.realmSet$msgaccept(1);
        // The READ_CACHE preference (default false) is passed as the request's flag, and the
        // callback swaps in the returned object as a whole.
        FeeRateApi.getSystemSettings(PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.READ_CACHE, false)).subscribe(new ResponseCallback<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings systemSettings) {
                NotifySettingActivity.this.systemSettings = systemSettings;
                // A value of 1 draws uncheck and any other value draws check, the same mapping
                // updateNotifySettings applies after a change.
                checkboxAcceptMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, systemSettings.realmGet$msgaccept() == 1 ? uncheck : check, null);
                checkboxAcceptVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, systemSettings.realmGet$callaccept() == 1 ? uncheck : check, null);
            }

            @Override
            public void onError(String msg) {

            }
        });
        // The key joins the USER_NOTIFY prefix with the account, so each account keeps its own
        // copy of the switches.
        userNotifyKey = String.format("%s%s", PropertiesUtil.SpKey.USER_NOTIFY, DemoCache.getAccount());
        // The stored JSON is read with an empty default, and when nothing is parsed the switches
        // start from a new UserNotifyInfo.
        userNotifyInfo = GsonUtils.fromJson(PropertiesUtil.getInstance().getString(userNotifyKey, ""), UserNotifyInfo.class);
        if (userNotifyInfo == null)
            userNotifyInfo = new UserNotifyInfo();
        ring_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgRing ? check : uncheck, null);
        vibrate_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgVibrate ? check : uncheck, null);
        ring_call.setCompoundDrawablesWithIntrinsicBounds(null, null,userNotifyInfo.callRing? check : uncheck, null);
        vibrate_call.setCompoundDrawablesWithIntrinsicBounds(null, null,userNotifyInfo.callVibrate? check : uncheck, null);
        msg_float.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgFloat ? check : uncheck, null);
        // The floating-message row is shown only while overlay drawing is allowed, though the
        // stored msgFloat flag is kept either way.
        ll_msg_float.setVisibility(OverlayNotifyManager.getInstance().canDrawOverlays() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView() {
        // loadingDialog is created here and shown by every updateNotifySettings call, so this must
        // have run before the first server update.
        loadingDialog = new LoadingDialog(this);
    }

    @OnClick({R.id.checkbox_accept_msg, R.id.checkbox_accept_video
            , R.id.ring_msg, R.id.vibrate_msg, R.id.ring_call, R.id.vibrate_call, R.id.msg_float
            , R.id.tv_back})
    @Override
    public void onClick(View v) {
        // Clicks that ClickThrottle judges too quick are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.checkbox_accept_msg:
                // Flips between 1 and 2: a current 1 sends 2 and anything else sends 1. The call
                // value is passed as null so only the message row changes.
                updateNotifySettings(systemSettings.realmGet$msgaccept() == 1 ? 2 : 1, null);
                break;
            case R.id.checkbox_accept_video:
                boolean showDialog = PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.DIALOG_NOTIFY_SETTING, false);
                UserInfo user = ApiService.getCurrentUser();
                // A user whose gender value is 2 and who has not yet confirmed the tip dialog only
                // sees the dialog, and nothing changes. Confirming stores DIALOG_NOTIFY_SETTING,
                // so the next click goes straight to the update.
                if (!showDialog && user != null && user.realmGet$gender() == 2) {
                    BeautyTipsConfirmDialog dialog = new BeautyTipsConfirmDialog();
                    dialog.setOkListener(() -> {
                        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.DIALOG_NOTIFY_SETTING, true);
                        dialog.dismiss();
                    });
                    BaseDialogFragment.showDialogFragment(this, dialog);
                    return;
                }
                updateNotifySettings(null, systemSettings.realmGet$callaccept() == 1 ? 2 : 1);
                break;
            case R.id.ring_msg:
                // Local switches flip, redraw and persist at once, with no server call.
                userNotifyInfo.msgRing = !userNotifyInfo.msgRing;
                ring_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgRing ? check : uncheck, null);
                saveUserNotifyInfo();
                break;
            case R.id.vibrate_msg:
                userNotifyInfo.msgVibrate = !userNotifyInfo.msgVibrate;
                vibrate_msg.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgVibrate ? check : uncheck, null);
                saveUserNotifyInfo();
                break;
            case R.id.ring_call:
                userNotifyInfo.callRing = !userNotifyInfo.callRing;
                ring_call.setCompoundDrawablesWithIntrinsicBounds(null, null,userNotifyInfo.callRing? check : uncheck, null);
                saveUserNotifyInfo();
                break;
            case R.id.vibrate_call:
                userNotifyInfo.callVibrate = !userNotifyInfo.callVibrate;
                vibrate_call.setCompoundDrawablesWithIntrinsicBounds(null, null,userNotifyInfo.callVibrate? check : uncheck, null);
                saveUserNotifyInfo();
                break;
            case R.id.msg_float:
                userNotifyInfo.msgFloat = !userNotifyInfo.msgFloat;
                // The overlay manager is told the new state before it is saved, so floating
                // messages follow the switch straight away.
                OverlayNotifyManager.getInstance().setFloatEnabled(userNotifyInfo.msgFloat);
                msg_float.setCompoundDrawablesWithIntrinsicBounds(null, null, userNotifyInfo.msgFloat ? check : uncheck, null);
                saveUserNotifyInfo();
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Writes the whole of userNotifyInfo as JSON under userNotifyKey, replacing the earlier copy;
     * it does nothing if userNotifyInfo is unset.
     */
    public final void saveUserNotifyInfo() {
        if (userNotifyInfo == null)
            return;
        PropertiesUtil.getInstance().putString(userNotifyKey, GsonUtils.toJson(userNotifyInfo));
    }

    /**
     * Only the non-null values update systemSettings and redraw their row after success; for
     * example updateNotifySettings(null, 2) touches only the call row. On failure a toast is shown
     * and the values and icons stay as they were.
     */
    public void updateNotifySettings(Integer msgaccept, Integer callaccept) {
        loadingDialog.show();
        FeeRateApi.updateSettings(msgaccept, callaccept, null, null).subscribe(new ResultCallback<BaseResponse>() {
            @Override
            public void onError(String msg) {
                ToastUtils2.showToastRes(R.string.set_failed);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtils2.showToastRes(com.netease.nim.uikit.R.string.set_success);
                if (msgaccept != null) {
                    systemSettings.realmSet$msgaccept(msgaccept);
                    checkboxAcceptMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, msgaccept == 1 ? uncheck : check, null);
                }
                if (callaccept != null) {
                    systemSettings.realmSet$callaccept(callaccept);
                    checkboxAcceptVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, callaccept == 1 ? uncheck : check, null);
                }
                loadingDialog.dismiss();
                // The online refresh event is posted only when a call value was sent, with
                // isOnline true exactly when the new value is 1; so (null, 2) posts isOnline
                // false.
                if (callaccept != null) {
                    OnlineRefreshEvent event = new OnlineRefreshEvent();
                    event.isOnline = callaccept == 1;
                    EventBus.getDefault().post(event);
                }
            }
        });
    }
}
