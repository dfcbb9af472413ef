/*
 * Runs the control overlay of a one-to-one video call. Its buttons for mic, speaker, camera and
 * camera switch go to AVChatManager when call_version is 1 and to NERtcEx for any other value. It
 * also shows a chat list and gift and barrage animations, and estimates call spend from a running
 * chronometer. init must run first, because it creates the message adapter and keyboard watcher
 * and starts the timer; release stops them. Gift combos share state in comboGift and comboCount:
 * the gift dialog hands back a gift, the combo button resends it, and a shared countdown ends the
 * combo by sending an end message.
 */
package com.jaltarel.gchat.module.fastav;

import app.api.ApiRepository;
import app.api.ApiService;
import app.api.ChargeRepository;

import image.ImageLoader;

import app.net.ResponseCallback;

import app.recharge.RechargeHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import util.SoftKeyBoardUtil;
import app.util.ClickThrottle;
import util.CountDownManager;
import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nim.demo.avchat.AvChatMsgAdapter;
import com.netease.nim.rabbit.view.AvController;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nim.uikit.rabbit.custommsg.msg.BarrageMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftBarrageMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.VideoTextMsg;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.FastVideoStartInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.msg.SendMsgResult;
import com.jaltarel.gchat.dialog.gift.GiftShopDialog;

@SuppressLint("NonConstantResourceId")
public class FastVideoControlView extends BaseFastView implements Chronometer.OnChronometerTickListener,
        SoftKeyBoardUtil.KeyBoardListener, GiftShopListener, CountDownManager.CountDownListener {

    @BindView(R.id.btn_speaker)
    public ImageView btn_speaker;
    @BindView(R.id.btn_close_camera)
    public ImageView btnCloseCamera;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;
    @BindView(R.id.chronometer)
    public Chronometer chronometer;
    @BindView(R.id.bottom_btns)
    public View functionBar;
    @BindView(R.id.bottom_msg_edit_layout)
    public View inputBar;
    @BindView(R.id.et_input)
    public EditText et_input;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.v_glob_anim)
    public GlobalAnimView globalAnimView;
    @BindView(R.id.btn_combo)
    public View btn_combo;

    @BindView(R.id.iv_gift_select)
    public ImageView giftIv;
    @BindView(R.id.tv_time)
    public TextView timeTv;

    @BindView(R.id.btn_mute)
    public ImageView btn_mute;
    /**
     * Keyboard watcher created in init; its listener drives keyBoardShow and keyBoardHide and is
     * cleared in release.
     */
    public SoftKeyBoardUtil callManager;
    /**
     * Null until init, and addMsgData drops messages while it is null.
     */
    public AvChatMsgAdapter msgAdapter;

    public UserInfo peerUser;
    public UserInfo localUser;
    public ControlCallback controlCallback;
    public FastVideoStartInfo startInfo;
    /**
     * Times the current combo gift has been sent. It is taken from the gift's multi_amount when
     * the combo button is shown, and reset to 1 when the combo ends.
     */
    public int comboCount = 1;

    /**
     * Recomputed on each chronometer tick from startInfo's fee rate; stays 0 while startInfo or
     * its data is null.
     */
    public int spend = 0;
    /**
     * Gift repeated by the combo button; null means no combo is running, and the button then stays
     * hidden.
     */
    public GiftChatMsg comboGift;

    /**
     * 1 routes audio and video controls to AVChatManager, any other value to NERtcEx; changed
     * through setCall_version.
     */
    public int call_version = 1;

    public FastVideoControlView(@NonNull Context context) {
        super(context);
    }

    public FastVideoControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastVideoControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no combo gift the button is only hidden. Showing it syncs comboCount to the gift's
     * multi_amount and loads the gift icon. Hiding it ends the combo: it sends the end message,
     * then clears comboGift and resets comboCount to 1, so a later GONE call only hides.
     */
    private void setComboBtnVisibility(int visibility) {
        if (comboGift == null) {
            btn_combo.setVisibility(GONE);
        } else {
            if (visibility == VISIBLE) {
                comboCount = comboGift.multi_amount;
                ImageLoader.loadImage(comboGift.info.gift.realmGet$src(), giftIv);
            } else {
                NimCustomMsgManager.sendComboEndMsg(comboGift);
                comboGift = null;
                comboCount = 1;
            }
            btn_combo.setVisibility(visibility);
        }
    }

    public void handleGiftMsg(GiftChatMsg msg) {
        // The message is added to the chat list before any check, so it is listed even when either
        // user is unknown or sender info is missing; only the animation depends on those checks.
        addMsgData(msg);
        if (msg == null || peerUser == null || localUser == null) {
            return;
        }

        boolean isFromMe = localUser.realmGet$userid().equals(msg.info.from);

        if (msg.info.msgUserInfo == null) {
            return;
        }

        // If the local user sent the gift, the peer is the receiver, and otherwise the local user
        // is; so this nickname is the receiver's.
        UserInfo from = isFromMe ? peerUser : localUser;
        String fromNickname = from.realmGet$nickname();

        // Gifts with a special_zip animation and no receiver get one filled in here. This mutates
        // the message, so a repeated call with the same message keeps the first value.
        if (!TextUtils.isEmpty(msg.info.gift.realmGet$special_zip()) && msg.info.toUserInfo == null) {
            MsgUserInfo info = new MsgUserInfo();
            info.nickname = fromNickname;
            msg.info.toUserInfo = info;
        }

        globalAnimView.showGiftAnim(msg);
    }

    @Override
    public int getViewId() {
        return R.layout.view_fast_video_control;
    }

    /**
     * user must not be null. The label shows its nickname only when its id matches peerId, falls
     * back to the local nickname otherwise, and stays unchanged if localUser is null.
     */
    public void updateNickname(UserInfo user, String peerId) {
        this.peerUser = user;
        if (peerUser.realmGet$userid().equals(peerId)) {
            tv_nickname.setText(peerUser.realmGet$nickname());
        } else if (localUser != null) {
            tv_nickname.setText(localUser.realmGet$nickname());
        }

    }

    @SuppressLint("CheckResult,NonConstantResourceId")
    @OnClick({R.id.btn_combo, R.id.btn_gift, R.id.btn_send, R.id.btn_input_msg, R.id.btn_mute, R.id.btn_speaker,
            R.id.btn_close_camera, R.id.btn_switch_camera})
    public void click(View view) {
        // One throttle covers every button, so a fast second click is dropped before any branch
        // runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_combo:
                sendGift();
                break;
            case R.id.btn_gift:
                if (localUser == null || peerUser == null) {
                    break;
                }
                GiftShopDialog dialog = new GiftShopDialog();
                // The dialog gets the current comboGift as its pending message before
                // setComboBtnVisibility below clears it.
                dialog.setForward(peerUser.realmGet$userid())
                        .setSessionSource("call")
                        .setPendingMsg(comboGift)
                        .setReceiver(MsgUserInfo.from(peerUser))
                        .setListener(this);
                dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);

                // Registered while the dialog is open and kept while the combo that follows runs.
                CountDownManager.getInstance().removeListener(this);
                // Removing first keeps a single registration when the gift button is pressed
                // again.
                CountDownManager.getInstance().addListener(this);
                // Hiding here ends any running combo, sending its end message and clearing
                // comboGift.
                setComboBtnVisibility(GONE);
                break;
            case R.id.btn_send:
                String msg = et_input.getText().toString();
                // Only the exact empty string is rejected, so text made only of spaces is still
                // sent.
                if ("".equals(msg)) {
                    return;
                }
                if (localUser == null || peerUser == null) {
                    return;
                }
                // The timestamp is in whole seconds since the epoch, e.g. 1700000000123 ms gives
                // "1700000000".
                Observable<SendMsgResult> observable = ApiRepository.sendPrivateMessage(
                        peerUser.realmGet$userid(),
                        msg,
                        String.valueOf(System.currentTimeMillis() / 1000),
                        MsgTypeEnum.text.name(),
                        2);
                // Without an observable no request is made; the keyboard is hidden and the typed
                // text is kept.
                if (observable == null) {
                    hideInputMethod();
                    return;
                }
                observable
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toFlowable(BackpressureStrategy.BUFFER)
                        .subscribe(new ResponseCallback<SendMsgResult>() {
                            @Override
                            public void onError(String errorMsg) {
                                ToastUtils2.showToast(errorMsg);
                            }

                            // Throwable errors run the base handling and also hide the keyboard,
                            // while the String overload only shows a toast.
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                hideInputMethod();
                            }

                            @Override
                            public void onSafeNext(SendMsgResult response) {
                                VideoTextMsg videoTextMsg = NimCustomMsgManager.sendVideoTextMessage(
                                        peerUser.realmGet$userid(),
                                        msg,
                                        localUser);
                                addMsgData(videoTextMsg);
                                et_input.getText().clear();
                            }
                        });
                break;
            case R.id.btn_close: // 关闭
                if (callBack != null) {
                    callBack.closeActivity();
                }
                break;
            case R.id.btn_input_msg: // 消息
                showMsgInput();
                break;
            case R.id.btn_mute: // 静音
                // For version 1 the engine's mute flag is the source and the button mirrors it, so
                // selected means muted. For other versions the button state is the source and
                // selected means the mic is off.
                if (1 == call_version) {
                    boolean micout_enable = AVChatManager.getInstance().isMicrophoneMute();
                    AVChatManager.getInstance().setMicrophoneMute(!micout_enable);
                    view.setSelected(!micout_enable);
                } else {
                    boolean mic_off = !view.isSelected();
                    view.setSelected(mic_off);
                    NERtcEx.getInstance().enableLocalAudio(!mic_off);
                }

                break;
            case R.id.btn_speaker: // 扬声器
                if (1 == call_version) {
                    // Selected means speaker off in both branches. Version 1 reads the flag before
                    // toggling, e.g. speaker on (true) is switched off and the button becomes
                    // selected.
                    boolean speakerEnabled = AVChatManager.getInstance().speakerEnabled();
                    AVChatManager.getInstance().setSpeaker(!speakerEnabled);
                    view.setSelected(speakerEnabled);
                } else {
                    boolean speaker_off = !view.isSelected();
                    view.setSelected(speaker_off);
                    NERtcEx.getInstance().setSpeakerphoneOn(!speaker_off);
                }

                break;
            case R.id.btn_close_camera:
                // Toggles from the button's own selected state; passing true keeps the button
                // clickable.
                setForceCloseCamera(!view.isSelected(), true);
                break;
            case R.id.btn_switch_camera: // 摄像头
                if (1 == call_version) {
                    // With version 1, switching depends on controlCallback, and nothing happens if
                    // none is set.
                    if (controlCallback != null) {
                        controlCallback.switchCamera();
                    }
                } else {
                    NERtcEx.getInstance().switchCamera();
                }
                break;

        }

    }

    @Override
    public int getSpend() {
        return spend;
    }

    /**
     * Scrolls to the newest item only once the list holds more than four; e.g. the fifth message
     * scrolls to position 4.
     */
    public final void addMsgData(BaseCustomMsg msg) {
        if (msgAdapter != null) {
            msgAdapter.addData(msg);
            if (msgAdapter.getItemCount() > 4) {
                recyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
            }
        }
    }

    public void hideInputMethod() {
        InputMethodManager m = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void init() {
        // localUser is read only here. The chronometer base is set to now, so elapsed time counts
        // from init. The mute button takes AVChatManager's flag whatever call_version is, and
        // setCall_version resets it later.
        super.init();
        localUser = ApiService.getCurrentUser();
        chronometer.setOnChronometerTickListener(this);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();

        callManager = new SoftKeyBoardUtil((Activity) getContext());
        callManager.setListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        msgAdapter = new AvChatMsgAdapter(getContext());
        recyclerView.setAdapter(msgAdapter);
        btn_mute.setSelected(AVChatManager.getInstance().isMicrophoneMute());
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Elapsed milliseconds are divided by 60 and then by 1000, rounding up each time, so each
        // started minute bills one feeRate. For example, 30000 ms gives 500, then 0.5, then 1
        // unit; 61000 ms gives 1017, then 1.017, then 2 units.
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        if (startInfo != null) {
            FastVideoStartInfo.FreeRateInfo info = startInfo.data;
            if (info != null) {
                double time_s = Math.ceil((double) time / 60d);
                spend = info.feeRate * (int) Math.ceil(time_s / 1000);
            }
        }
        if (controlCallback != null) {
            // The callback runs on every tick, even when no spend is computed.
            controlCallback.onCallTick();
        }
    }

    @Override
    public void keyBoardShow(int offset) {
        // The input bar is raised by the keyboard height, and the list sits 50dp above it plus
        // that height.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inputBar.getLayoutParams();
        layoutParams.bottomMargin = offset;

        layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dp2px(getContext(), 50) + offset;
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void keyBoardHide(int offset) {
        // Restores the function bar and puts the list's margin back to 50dp, the same base used in
        // keyBoardShow.
        inputBar.setVisibility(GONE);
        functionBar.setVisibility(VISIBLE);

        ViewGroup.MarginLayoutParams layoutParams;
        layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dp2px(getContext(), 50);
        recyclerView.setLayoutParams(layoutParams);

    }

    @Override
    public void onCountDownTicks(long millisUntilFinished) {
        // Shows the remaining milliseconds as a raw number.
        timeTv.setText(String.valueOf(millisUntilFinished));
    }

    @Override
    public void onCountDownFinish() {
        // When the countdown runs out the combo ends, sending its end message.
        setComboBtnVisibility(GONE);
    }

    @Override
    public void onSendGiftMsg(GiftChatMsg msg) {
        // Each gift sent from the dialog becomes the combo gift and is shown at once; null is
        // ignored.
        if (msg == null) {
            return;
        }
        comboGift = msg;
        handleGiftMsg(comboGift);
    }

    @Override
    public void onGiftDismiss(GiftChatMsg msg) {
        // A null gift hides the button and drops the countdown listener. A gift shows the button,
        // ready for repeats.
        comboGift = msg;
        setComboBtnVisibility(VISIBLE);
        if (comboGift == null) {
            CountDownManager.getInstance().removeListener(this);
        }
    }

    public void onNewNotification(BaseCustomMsg msg) {
        // Dispatches on cmd, and unknown commands are ignored. Each cast requires that the cmd
        // arrives with its matching message class.
        if ("live_notice".equals(msg.cmd) || "videotext".equals(msg.cmd)) {
            addMsgData(msg);
        } else if ("DANMU_GIFT".equals(msg.cmd)) {
            BarrageInfo barrage = ((GiftBarrageMsg) msg).barrage;
            if (barrage != null) {
                globalAnimView.addBarrageAnim(barrage);
            }
        } else if ("DANMU_GENERAL".equals(msg.cmd)) {
            BarrageInfo barrage = ((BarrageMsg) msg).barrage;
            if (barrage != null) {
                globalAnimView.addBarrageAnim(barrage);
            }
        } else if ("GIFT_WINNING".equals(msg.cmd)) {
            globalAnimView.addGiftPrizeAnim((GiftPrizeMsg) msg);
        } else if ("gift".equals(msg.cmd)) {
            handleGiftMsg((GiftChatMsg) msg);
        }

    }

    public final void sendGift() {
        // Checks the balance against one gift's price, then deducts it locally and saves before
        // sending. For example, 100 gold and a price of 30 leave 70, and comboCount goes from 2 to
        // 3. Restarting the shared countdown extends the combo window on each press.
        if (comboGift == null) {
            return;
        }
        MyAccount account = ChargeRepository.getAccount();
        if (account.realmGet$gold() < comboGift.info.gift.realmGet$price()) {
            RechargeHelper.getInstance().showRecharge(getContext().getString(R.string.gold_not_enough), "sendgift", "call");
            return;
        }

        account.realmSet$gold(account.realmGet$gold() - comboGift.info.gift.realmGet$price());
        ChargeRepository.saveAccount(account);

        comboCount += 1;
        comboGift.multi_amount = comboCount;
        NimCustomMsgManager.sendGiftMsg(comboGift, "call", SessionTypeEnum.P2P);
        CountDownManager.getInstance().start();
        handleGiftMsg(comboGift);
    }

    public interface ControlCallback {
        void switchCamera();

        void onCallTick();

        void onCameraClosed(boolean isClosed);

    }

    @SuppressLint("CheckResult")
    public void setControlCallBack(ControlCallback callBack) {
        this.controlCallback = callBack;
    }

    /**
     * isClose turns the local video off or on for the active engine; enable set to false locks the
     * button while it still shows the state.
     */
    public void setForceCloseCamera(boolean isClose, boolean enable) {
        if (1 == call_version) {
            AVChatManager.getInstance().muteLocalVideo(isClose);
        } else {
            NERtcEx.getInstance().enableLocalVideo(!isClose);

        }
        AvController.getInstance().closeCamera(isClose);

        btnCloseCamera.setClickable(enable);
        btnCloseCamera.setSelected(isClose);
        if (controlCallback != null) {
            controlCallback.onCameraClosed(isClose);
        }
    }

    public void setStartInfo(FastVideoStartInfo startInfo) {
        this.startInfo = startInfo;
    }

    public final void showMsgInput() {
        et_input.requestFocus();
        inputBar.setVisibility(VISIBLE);
        functionBar.setVisibility(GONE);
        InputMethodManager m = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(et_input, 0);
    }

    public void onActivityResume() {
        if (globalAnimView != null) {
            globalAnimView.initShellAnim();
        }
    }

    public void release() {
        // Each part is null-checked, so release can run before init or more than once.
        if (chronometer != null) {
            chronometer.stop();
        }
        if (callManager != null) {
            callManager.setListener(null);
        }
        CountDownManager.getInstance().removeListener(this);
        if (globalAnimView != null) {
            globalAnimView.destroy();
        }
    }

    public void setCall_version(int call_version) {
        this.call_version = call_version;
        // The speaker state is read from NERtcEx whatever the version, and selected means speaker
        // off. Mute is reset to unselected, which assumes the mic starts on.
        boolean speaker_enable = !NERtcEx.getInstance().isSpeakerphoneOn();
        btn_speaker.setSelected(speaker_enable);
        btn_mute.setSelected(false);

    }
}
