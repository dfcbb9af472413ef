/*
 * Runs the in-call screen of a one-to-one NERtc video call. It binds the call controls, switches
 * mic, speaker and camera through the NERtc SDK, keeps a chat list, and shows gifts, barrages,
 * shell and guard data from incoming custom messages. `init` creates the adapters, the keyboard
 * listener and the `NERTCVideoCall` handle. `setCallConfig` relies on those and fills in the peer
 * details and per-call state. `onUserJoin` starts the chronometer, whose ticks recompute spend and
 * drive the guard carousel. Gift combos share `lastComboGift` and `combo` among the gift dialogs,
 * the combo button and the `CountDownManager` singleton; when the countdown ends, the button is
 * hidden and a combo-end message is sent.
 */
package com.netease.nim.nertc.view;

import app.api.ApiRepository;
import app.api.ChargeRepository;

import app.config.UserDataStore;

import app.net.ResponseCallback;

import app.util.ClickThrottle;
import util.CountDownManager;
import app.imagepicker.ScreenUtils;
import util.SoftKeyBoardUtil;
import app.util.ToastUtils2;

import app.router.ActionRouter;
import link.LinkRouter;
import router.RouterHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.nim.demo.R;
import com.netease.nim.demo.avchat.AvChatMsgAdapter;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.mvp.presenter.AvCallPresenter;
import com.netease.nim.rabbit.pop.PopCallDialog1;
import com.netease.nim.rabbit.view.BaseControllerView;
import com.jaltarel.gchat.web.BrowserView;
import com.netease.nim.rabbit.view.VideoCallSurfaceView;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.adapter.WishgiftAdapter;
import com.jaltarel.gchat.dialog.gift.SendGiftDialog;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nim.uikit.rabbit.custommsg.msg.BarrageMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.CloseCameraMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftBarrageMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.UpdateShellMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.UpdateguardscoreMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.VideoTextMsg;
import com.netease.nim.uikit.rabbit.guard.GuardUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.dalretec.modellib.data.model.Guardian;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.msg.SendMsgResult;

import io.realm.RealmList;

import java.util.Arrays;
import java.util.List;

import image.ImageLoader;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import gift.GiftComboManager;

/**
 * Listens to chronometer ticks (billing and carousel), countdown ticks (combo button), touches on
 * the video surface, soft-keyboard show and hide (input bar layout), and web-panel load events
 * (prize page).
 */
public class NertcVideoView extends BaseControllerView implements Chronometer.OnChronometerTickListener,
        CountDownManager.CountDownListener,
        VideoCallSurfaceView.DefTouch, SoftKeyBoardUtil.KeyBoardListener, BrowserView.WebLoadListener {


    @BindView(R.id.btn_endcall)
    public ImageButton btnEndcall;

    @BindView(R.id.head_image)
    public HeadImageView avchatVideoHead;
    @BindView(R.id.layout_time)
    public Chronometer avchatVideoTime;
    @BindView(R.id.tv_name)
    public TextView tvNick;
    @BindView(R.id.vSurface)
    public NertcVideoSurfaceView vSurface;
    @BindView(R.id.flag_layout)
    public LinearLayout flagLayout;
    @BindView(R.id.btn_switch_camera)
    public ImageView btnSwitchCamera;
    @BindView(R.id.btn_close_camera)
    public ImageView btnCloseCamera;
    @BindView(R.id.function_bar)
    public RelativeLayout functionBar;
    @BindView(R.id.input_bar)
    public LinearLayout inputBar;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_jifen)
    public TextView tvJifen;
    @BindView(R.id.gift2_iv)
    public ImageView giftIv;

    @BindView(R.id.tv_close_timer)
    public TextView timeTv;
    @BindView(R.id.btn_combo)
    public View btn_combo;
    @BindView(R.id.ll_guard)
    public LinearLayout llGuard;
    @BindView(R.id.iv_guard)
    public ImageView ivGuard;
    @BindView(R.id.ll_intimacy)
    public LinearLayout llIntimacy;
    @BindView(R.id.iv_intimacy)
    public ImageView ivIntimacy;
    @BindView(R.id.tv_intimacy)
    public TextView tvIntimacyDesc;
    @BindView(R.id.ll_shell)
    public LinearLayout llShell;
    @BindView(R.id.tv_shell)
    public TextView tvShell;
    @BindView(R.id.iv_shell)
    public ImageView ivShell;
    @BindView(R.id.tv_guard_and_intimacy)
    public TextView tvDesc;

    @BindView(R.id.action_drag_iv)
    public View action_drag_iv;
    @BindView(R.id.btn_send)
    public Button btnSend;
    @BindView(R.id.rvMsg)
    public RecyclerView rvMsg;

    @BindView(R.id.btn_gift)
    public ImageView btnGift;
    @BindView(R.id.webView)
    public BrowserView webView;
    @BindView(R.id.rl_web)
    public RelativeLayout rl_web;
    @BindView(R.id.gui_giant_layout)
    public GlobalAnimView vGlobAnim;
    @BindView(R.id.btn_msg)
    public ImageView btnMsg;
    @BindView(R.id.btn_mute)
    public ImageView btnMute;
    @BindView(R.id.btn_speaker)
    public ImageView btnSpeaker;
    @BindView(R.id.charm_layout)
    public LinearLayout charmLayout;
    @BindView(R.id.tv_change)
    public TextView tvCharm;

    @BindView(R.id.extra_function_layout)
    public RelativeLayout extraFunctionLayout;

    @BindView(R.id.attention_tv)
    public TextView attention_tv;

    @BindView(R.id.top_gift)
    public RecyclerView top_gift;



    @BindView(R.id.quality_tv)
    public TextView quality_tv;

    /**
     * Horizontal list of the call's top gifts from `joinInfo`; a tap opens a `SendGiftDialog` for
     * that gift.
     */
    private WishgiftAdapter wishgiftAdapter;

    /**
     * Passed to the session customization's gift button. A dismissed dialog leaves its gift as the
     * combo candidate; a sent gift goes to the chat and plays its animation; the current `spend`
     * is reported back.
     */
    private GiftShopListener giftShopListener = new GiftShopListener() {

        @Override
        public void onGiftDismiss(GiftChatMsg msg) {
            // Registering here lets `onCountDownTicks` update `timeTv` and `onCountDownFinish`
            // hide the combo button.
            CountDownManager.getInstance().addListener(NertcVideoView.this);
            lastComboGift = msg;
            setComboBtnVisibility(View.VISIBLE);
        }

        @Override
        public void onSendGiftMsg(GiftChatMsg msg) {
            if (msg == null) {
                return;
            }
            lastComboGift = msg;
            addMsgData(msg);
            showGiftMsgAnim(lastComboGift);
        }

        @Override
        public int getSpend() {
            return spend;
        }
    };
    private SoftKeyBoardUtil softKeyBoardUtil;
    private AvChatMsgAdapter chatMsgAdapter;
    private NERTCVideoCall nertcVideoCall;

    /**
     * Each flag mirrors the selected state of its button: `true` means mic muted, speaker off or
     * camera off.
     */
    private boolean muteAudio;
    private boolean muteSpeaker;
    private boolean muteCamera;
    /**
     * Starts as the join fee rate and is recomputed on each chronometer tick once `joinInfo` is
     * present.
     */
    private int spend;

    /**
     * Running count of the current combo; `sendGift` pre-increments it and writes it into
     * `lastComboGift.multi_amount`.
     */
    private int combo;
    private GiftChatMsg lastComboGift;


    public NertcVideoView(@NonNull Context context) {
        super(context);
    }

    public NertcVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NertcVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void focusSuccess() {
        callConfig.otherUserInfo.isfollowed = 1;
        attention_tv.setVisibility(GONE);
    }

    @Override
    public int getViewId() {
        return R.layout.view_video_call_nertc;
    }

    @Override
    public void hideInputMethod() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    @Override
    public void init() {
        super.init();
        webView.setLoadListener(this);
        nertcVideoCall = NERTCVideoCall.sharedInstance();
        // Reads the real speakerphone state so that the first tap toggles from what the device is
        // actually doing.
        muteSpeaker = !NERtcEx.getInstance().isSpeakerphoneOn();
        btnSpeaker.setSelected(muteSpeaker);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvMsg.setLayoutManager(linearLayoutManager);

        chatMsgAdapter = new AvChatMsgAdapter(getContext());
        rvMsg.setAdapter(chatMsgAdapter);
        vGlobAnim.initShellAnim();

        // The cast requires this view to live in an `Activity` context.
        softKeyBoardUtil = new SoftKeyBoardUtil((Activity) getContext());
        softKeyBoardUtil.setListener(this);

        quality_tv.setVisibility(GONE);

        InitConfig initConfig = UserDataStore.getInstance().getInitConfig();
        this.initConfig = initConfig;
        // When the config is missing, the drag button keeps its layout visibility; otherwise it
        // shows only when `is_frist_pay` is "1".
        if (initConfig != null) {
            String is_frist_pay = this.initConfig.is_frist_pay;
            if ("1".equals(is_frist_pay)) {
                action_drag_iv.setVisibility(View.VISIBLE);
            } else {
                action_drag_iv.setVisibility(View.GONE);
            }
        }

        wishgiftAdapter = new WishgiftAdapter();
        wishgiftAdapter.setList_item(1);

        top_gift.setLayoutManager( new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        top_gift.setAdapter(wishgiftAdapter);

        wishgiftadaterclick();
    }

    /**
     * A tapped top gift opens the send dialog, which continues a running combo only when it is the
     * same gift.
     */
    private void wishgiftadaterclick() {
        wishgiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Gift item = (Gift) adapter.getItem(position);
                MyAccount account = ChargeRepository.getAccount();
                MsgUserInfo msgUserInfo = MsgUserInfo.from(callConfig.otherUserInfo);

                int gift_combo=0;
                GiftChatMsg gift_lastComboGift=null;

                // Continues the combo only when the tapped gift's id matches the last combo gift.
                // For example, the last combo gift has id X with `multi_amount` 4: tapping X
                // passes combo 4 and that message, while any other gift passes 0 and `null`.
                if(item!=null&&lastComboGift!=null&&item.id.equals(lastComboGift.info.gift.id)){
                    gift_combo=lastComboGift.multi_amount;
                    gift_lastComboGift=lastComboGift;
                }

                SendGiftDialog sendGiftDialog = new SendGiftDialog().setGift(item).setChoseUser(msgUserInfo)
                        .setSend_type("call").setLastComboGift(gift_lastComboGift).setCombo(gift_combo).
                                setForward(msgUserInfo.userid).setGiftShopListener(new GiftShopListener() {
                            @Override
                            public void onGiftDismiss(GiftChatMsg msg) {

                            }

                            @Override
                            public void onSendGiftMsg(GiftChatMsg msg) {

                                // A "multi" gift sent as a single unit starts a local combo.
                                // `setComboBtnVisibility` sets `combo` to `multi_amount`, the next
                                // line steps it back by one, and `sendGift` increments it again.
                                // With `multi_amount` 3: combo becomes 3, then 2, and the gift
                                // goes out with `multi_amount` 3 after gold is deducted here.
                                if ("multi".equals(msg.info.gift.animType) && msg.info.number == 1) {
                                    lastComboGift = msg;
                                    CountDownManager.getInstance().addListener(NertcVideoView.this);
                                    setComboBtnVisibility(VISIBLE);
                                    if (lastComboGift.multi_amount > 0) {
                                        combo = lastComboGift.multi_amount - 1;
                                    }
                                    sendGift();
                                } else {
                                    // Any other gift is only shown locally; the dialog is not
                                    // asked to start a combo.
                                    addMsgData(msg);
                                    showGiftMsgAnim(msg);
                                }


                            }

                            @Override
                            public int getSpend() {
                                // Reports zero spend to this dialog, unlike the shared listener,
                                // which returns the live `spend`.
                                return 0;
                            }
                        });
                // The cast requires the hosting context to be a `FragmentActivity`.
                sendGiftDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);


            }
        });
    }


    @Override
    public boolean isOpenVideo() {
        return !muteCamera;
    }

    @Override
    public void keyBoardHide(int height) {
        // Swaps back to the function bar and returns the message list to its 50dp resting margin
        // above it.
        inputBar.setVisibility(GONE);
        functionBar.setVisibility(VISIBLE);
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) rvMsg.getLayoutParams();
        marginLayoutParams.bottomMargin = ScreenUtils.dp2px(getContext(), 50);
        rvMsg.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void keyBoardShow(int height) {
        // Raises the input bar by the keyboard height, and the list by that height plus 50dp. For
        // example, a 900px keyboard at density 3 gives 900 + 150 = 1050px.
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) inputBar.getLayoutParams();
        marginLayoutParams.bottomMargin = height;
        inputBar.setLayoutParams(marginLayoutParams);

        MarginLayoutParams listView_param = (MarginLayoutParams) rvMsg.getLayoutParams();
        listView_param.bottomMargin = height + ScreenUtils.dp2px(getContext(), 50);
        rvMsg.setLayoutParams(listView_param);
    }


    /**
     * The prize web panel appears only after a page finishes loading and hides again when the page
     * closes.
     */
    @Override
    public void loadClose() {
        rl_web.setVisibility(GONE);

    }

    @Override
    public void loadFinish() {
        rl_web.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResume() {
        if (vGlobAnim != null) {
            // The shell animation is set up again each time the activity resumes.
            vGlobAnim.initShellAnim();
        }
    }

    @Override
    public void onActivityStop() {

    }

    /**
     * Counts chronometer ticks for the guard/intimacy carousel; only the carousel resets it.
     */
    private int tempInterval = 0;
    private Guardian guardian;
    private boolean isGuard = false;
    private long freeCall = 0L;
    /**
     * 0 or 1: which of the two carousel texts is current.
     */
    private int showType = 0;

    @SuppressLint("StringFormatMatches")
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Milliseconds since the chronometer base, which `onUserJoin` sets at join time.
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        // Counts 6-second units: 60,000 ms / 100 / 60 gives 10.
        int s = (int) (time / 100 / 60);
        if (callConfig != null) {
            if (callConfig.joinInfo != null) {
                // The multiplier is `ceil(floor(time/60) / 1000)`. At 90,000 ms: 1500 / 1000 =
                // 1.5, rounded up to 2, so `spend` = 2 × `feeRate`. Below 60 ms it is 0.
                spend = callConfig.joinInfo.feeRate * (int) Math.ceil(Math.ceil(time / 60) / 1000d);
            }
            // Derived from the user's own `videoRate`. With s = 10 and `videoRate` 30, amount = 10
            // × 30 / 10 = 30. Zero or less leaves the previous text unchanged.
            int amount = s * callConfig.mUserInfo.videoRate / 10;
            if (amount > 0) {
                tvJifen.setText(getContext().getString(R.string.format_jifen, String.valueOf(amount)));
            }
        }
        if (controlCallback != null) {
            this.controlCallback.countTime();
        }
        tempInterval++;

        // An angel guardian with no free calls left pins `showType` to 1 and refreshes with the
        // raw tick count; all other cases run the timed carousel.
        if (guardian != null && this.isGuard) {
            if (this.guardian.freecall > 0) {
                setGuardIntimacyCarousel();
            } else {
                showType = 1;//强制显示
                refreshGuardView(tempInterval, false);
            }
        } else {
            setGuardIntimacyCarousel();
        }

    }

    // showType 0 保持 30 次计时，showType 1 保持 15 次计时，然后互相切换
    private void setGuardIntimacyCarousel() {
        // In type 0 the view is refreshed with interval 1 on every tick, and the switch happens at
        // the thirtieth tick. In type 1 a refresh happens only at the fifteenth tick, when it
        // flips back.
        if (showType == 0) {
            if (tempInterval == 30) {
                //切换展示文本
                tempInterval = 0;
                showType = 1;
            }
            refreshGuardView(1, true);
        } else {
            if (tempInterval == 15) {
                showType = 0;
                refreshGuardView(tempInterval, true);
                tempInterval = 0;
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void refreshGuardView(int interval, boolean isCarousel) {
    }

    /**
     * Each listed view id is handled by one branch below.
     */
    @OnClick({R.id.btn_endcall, R.id.btn_msg, R.id.btn_mute, R.id.btn_speaker, R.id.btn_send, R.id.btn_gift, R.id.btn_combo,
            R.id.btn_switch_camera, R.id.btn_close_camera, R.id.ll_guard, R.id.btn_dice, R.id.attention_tv, R.id.action_drag_iv,
            R.id.iv_hide, R.id.quality_tv})
    public void onClick(View view) {

        int id = view.getId();
        // Combo taps skip the fast-click throttle so that rapid repeated sends all go through.
        if (id == R.id.btn_combo) {
            sendGift();
            return;
        }
        if (ClickThrottle.isFastClick()) {
            return;
        }


        if (id == R.id.btn_msg) {
            showMsgInput();
        } else if (id == R.id.btn_speaker) {
            // The SDK receives the inverse of the flag, because selected means speaker off.
            muteSpeaker = !muteSpeaker;
            btnSpeaker.setSelected(muteSpeaker);
            NERtcEx.getInstance().setSpeakerphoneOn(!muteSpeaker);
        } else if (id == R.id.btn_mute) {
            muteAudio = !muteAudio;
            btnMute.setSelected(muteAudio);
            nertcVideoCall.muteLocalAudio(muteAudio);
        } else if (id == R.id.btn_close_camera) {
            // A user-initiated toggle keeps the camera button clickable, unlike a remote
            // `endcamera` notice.
            muteCamera = !muteCamera;
            setForceCloseCamera(muteCamera, true);
        } else if (id == R.id.btn_switch_camera) {
            NERtcEx.getInstance().switchCamera();
        } else if (id == R.id.btn_gift) {
            // Acts only when a session customization supplies a gift-button listener. The listener
            // receives the current combo gift first; then the countdown is dropped and the combo
            // button hidden, which sends a combo-end message and clears `lastComboGift`.
            SessionCustomization avChatCustomization = SessionHelper.getAvChatCustomization();
            if (avChatCustomization != null && avChatCustomization.onSendGiftButtonClickListener != null) {
                avChatCustomization.onSendGiftButtonClickListener.onClick(getContext(), callConfig.otherUserInfo.userid, lastComboGift, MsgUserInfo.from(callConfig.otherUserInfo), giftShopListener);
                CountDownManager.getInstance().removeListener(this);
                setComboBtnVisibility(GONE);
            }
        } else if (id == R.id.btn_send) {
            String s = etInput.getText().toString();
            // Only an exactly empty string is ignored; whitespace-only text is still sent.
            if ("".equals(s)) {
                return;
            }
            if (callConfig == null || callConfig.otherUserInfo == null || callConfig.mUserInfo == null) {
                return;
            }
            // The timestamp is in whole seconds.
            Observable<SendMsgResult> sendMsgResultObservable = ApiRepository.sendPrivateMessage(callConfig.otherUserInfo.userid, s,
                    String.valueOf(System.currentTimeMillis() / 1000), MsgTypeEnum.text.name(), 2);
            // With no request to run, the keyboard is just hidden and the text is kept.
            if (sendMsgResultObservable == null) {
                hideInputMethod();
                return;
            }
            // The request runs on the IO scheduler and its result arrives on the main thread. On
            // success the same text is sent as a NIM video-text message, added to the chat and
            // cleared from the input.
            sendMsgResultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toFlowable(BackpressureStrategy.BUFFER)
                    .subscribe(new ResponseCallback<SendMsgResult>() {
                        @Override
                        public void onError(String msg) {
                            ToastUtils2.showToast(msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideInputMethod();
                        }

                        @Override
                        public void onSafeNext(SendMsgResult sendMsgResult) {
                            VideoTextMsg videoTextMsg = NimCustomMsgManager.sendVideoTextMessage(callConfig.otherUserInfo.userid,
                                    s, callConfig.mUserInfo);
                            addMsgData(videoTextMsg);
                            etInput.getText().clear();
                        }
                    });
        } else if (id == R.id.btn_endcall) {
            // Closes at once with no prompt when the config or own user is missing, when the own
            // gender is 1, or when the own user id equals `callId`.
            if (callConfig == null || callConfig.mUserInfo == null || callConfig.mUserInfo.gender == 1 ||
                    callConfig.mUserInfo.userid.equals(callConfig.callId)) {
                if (controlCallback != null) {
                    this.controlCallback.closeActivity();
                }
                return;
            }
            int time = callConfig.callTime;
            // Under 60 seconds of call time, unless `hangup_not_income` is "0", the prompt warns
            // that hanging up earns nothing. Both dialogs close the call only through their second
            // button.
            if (time < 60 && initConfig != null && !"0".equals(initConfig.hangup_not_income)) {
                PopCallDialog1.build(getContext(), 1, false)
                        .setTitle("挂断提醒")
                        .setContent("主动挂断将不会获得收益哦，确认不继续聊一下吗？")
                        .setButton("再聊一会", null, "去意已决", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (controlCallback != null) {
                                    NertcVideoView.this.controlCallback.closeActivity();
                                }

                            }
                        }).show(view);
            } else {
                PopCallDialog1.build(getContext(), 1, false)
                        .setContent("相遇不易，确认不继续聊一下吗？")
                        .setButton("再聊一会", null, "去意已决", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (controlCallback != null) {
                                    NertcVideoView.this.controlCallback.closeActivity();
                                }

                            }
                        }).show(view);
            }
        } else if (id == R.id.ll_guard) {
            // Guard conditions are requested only while not already guarding, using the peer's
            // id.
            if (!this.isGuard && this.callConfig.otherUserInfo != null) {
                GuardUtils.requestGuardCondition((Activity) getContext(), this.callConfig.otherUserInfo.userid);
            }
        } else if (id == R.id.btn_dice) {
            this.controlCallback.getDice();
        } else if (id == R.id.attention_tv) {
            this.controlCallback.attention(this.callConfig.otherUserInfo.userid);
        } else if (id == R.id.action_drag_iv) {
            // The panel becomes visible only when `loadFinish` fires for this URL.
            webView.loadUrl(this.initConfig.prize_url);
        } else if (id == R.id.iv_hide) {
            rl_web.setVisibility(GONE);
        } else if (id == R.id.quality_tv) {
            // Cycles the encoder profile through 0–4 at a fixed 15 fps. Starting from 3, the first
            // tap gives 4 ("1280p") and the next gives 5 % 5 = 0 ("120p").
            profile++;
            NERtcVideoConfig config = new NERtcVideoConfig();
            config.videoProfile = profile%5;
            config.frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15;
            NERtc.getInstance().setLocalVideoConfig(config);
            String quality = "720p";
            switch (config.videoProfile){
                case 0:
                    quality = "120p";
                    break;
                case 1:
                    quality = "240p";
                    break;
                case 2:
                    quality = "480p";
                    break;
                case 3:
                    quality = "720p";
                    break;
                case 4:
                    quality = "1280p";
                    break;

            }
            quality_tv.setText(quality);

        }
    }

    /**
     * Unbounded counter; only its value modulo 5 reaches the SDK.
     */
    private int profile = 3;

    @Override
    public void onCountDownFinish() {
        // Ending the countdown finishes the combo: a combo-end message is sent and the gift is
        // cleared.
        setComboBtnVisibility(GONE);
    }

    @Override
    public void onCountDownTicks(long ticks) {
        timeTv.setText(String.valueOf(ticks));
    }

    /**
     * Stops the call timer, closes the surface session, drops the keyboard listener and leaves the
     * `CountDownManager` singleton, so none of them call back into a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (avchatVideoTime != null) {
            avchatVideoTime.stop();
        }
        if (vSurface != null) {
            vSurface.closeSession();
        }
        if (softKeyBoardUtil != null) {
            softKeyBoardUtil.setListener(null);
        }
        CountDownManager.getInstance().removeListener(this);

    }

    @Override
    public void onNewNotification(BaseCustomMsg msg) {
        if (msg == null) {
            return;
        }

        // Message kinds listed in `showMsgType` go into the chat list; the class checks below then
        // choose any extra effect.
        if (showMsgType.contains(msg.cmd)) {
            addMsgData(msg);
        }
        if (msg instanceof GiftChatMsg) {
            showGiftMsgAnim((GiftChatMsg) msg);
        } else if (msg instanceof GiftPrizeMsg) {
            addGiftPrizeMsg((GiftPrizeMsg) msg);
        } else if (msg instanceof GiftBarrageMsg) {
            addBarrageModel(((GiftBarrageMsg) msg).barrage);
        } else if (msg instanceof BarrageMsg) {
            addBarrageModel(((BarrageMsg) msg).barrage);
        } else if (msg instanceof UpdateguardscoreMsg) {
            updateGuardScore(((UpdateguardscoreMsg) msg).guardscore);
        } else if (msg instanceof UpdateShellMsg) {
            updateShell(((UpdateShellMsg) msg).shellInfo);
        } else if ("endcamera".equals(msg.cmd)) {
            CloseCameraMsg closeCameraMsg = (CloseCameraMsg) msg;
            if (isCurrentChat(closeCameraMsg.channelid)) {
                if (!TextUtils.isEmpty(closeCameraMsg.msg)) {
                    ToastUtils2.showToast(closeCameraMsg.msg);
                }
                setForceCloseCamera(true, false);
            }
        }
    }

    /**
     * The cmd values that are appended to the chat list.
     */
    private List<String> showMsgType = Arrays.asList("live_notice", "videotext", "gift", "LIVE_DICE");


    @Override
    public void onUserJoin(String account) {
        if (vSurface == null) {
            return;
        }
        // The large view shows `calledId` and the small view shows `callId`.
        vSurface.initLargeSurfaceView(callConfig.calledId);// 初始化视频view
        vSurface.initSmallSurfaceView(callConfig.callId);
        avchatVideoTime.setOnChronometerTickListener(this);
        // Resetting the base at join makes billing and points count from this moment.
        avchatVideoTime.setBase(SystemClock.elapsedRealtime());
        avchatVideoTime.start();
    }

    @Override
    public void onCallEstablished() {
    }

    @Override
    public void setpresenter(AvCallPresenter presenter) {
    }

    @Override
    public void peerVideoOff() {
        if (vSurface != null) {
            vSurface.peerVideoOff();
        }
    }

    @Override
    public void peerVideoOn() {
        if (vSurface != null) {
            vSurface.peerVideoOn();
        }
    }

    @Override
    public void sendDice(String result) {
        // Sends the dice result to the peer and echoes it into the local chat list.
        addMsgData(NimCustomMsgManager.sendVideoDiceMsg(callConfig.otherUserInfo.userid, result, callConfig.mUserInfo));
    }

    /**
     * Does nothing without a combo gift. The price check uses the locally cached account. With 100
     * gold, a price of 30 and combo 2, the account drops to 70 and is saved, the gift goes out
     * with `multi_amount` 3, and the countdown restarts.
     */
    private void sendGift() {
        if (this.lastComboGift != null) {
            MyAccount account = ChargeRepository.getAccount();
            if (account.gold < lastComboGift.info.gift.price) {
                GiftComboManager.getInstance().showTip(getContext().getString(com.dalretec.apppublicmodule.R.string.gold_not_enough), "sendgift", "call");
                return;
            }
            account.gold -= lastComboGift.info.gift.price;
            ChargeRepository.saveAccount(account);
            lastComboGift.multi_amount = ++combo;
            NimCustomMsgManager.sendGiftMsg(lastComboGift, "call", SessionTypeEnum.P2P);
            CountDownManager.getInstance().start();
            addMsgData(lastComboGift);
            showGiftMsgAnim(lastComboGift);
        }
    }

    /**
     * With no combo gift the button is simply hidden. Showing it syncs `combo` to the gift's
     * `multi_amount` and loads its icon. Any other value sends a combo-end message, clears the
     * gift and resets `combo` to 1.
     */
    private void setComboBtnVisibility(int visibility) {
        if (lastComboGift == null) {
            btn_combo.setVisibility(GONE);
            return;
        }
        if (visibility == View.VISIBLE) {
            combo = lastComboGift.multi_amount;
            ImageLoader.loadImage(lastComboGift.info.gift.src, giftIv);
        } else {
            NimCustomMsgManager.sendComboEndMsg(lastComboGift);
            lastComboGift = null;
            combo = 1;
        }
        btn_combo.setVisibility(visibility);
    }

    /**
     * Fills the header, follow button, tags and charm text from the peer. It takes the fee rate,
     * guardian and shell from `joinInfo`, shows the camera buttons only for video calls, and loads
     * the top gifts.
     */
    @Override
    public void setCallConfig(AvCallConfig callConfig) {
        super.setCallConfig(callConfig);
        // A `null` config is still handed to the superclass before returning.
        if (callConfig == null) {
            return;
        }
        UserInfo otherUserInfo = callConfig.otherUserInfo;
        if (otherUserInfo != null) {
            avchatVideoHead.loadAvatar(otherUserInfo.avatar);
            tvNick.setText(otherUserInfo.nickname);

            if (otherUserInfo.isfollowed == 0) {
                attention_tv.setVisibility(VISIBLE);
            } else {
                attention_tv.setVisibility(GONE);
            }

            RealmList<IconInfo> iconInfos = otherUserInfo.call_tags;
            if (iconInfos != null) {
                updateTags(iconInfos);
            }
            if (otherUserInfo.charm != null) {
                tvCharm.setText(getContext().getString(R.string.format_level, otherUserInfo.charm.level));
                // The charm text is filled in, but its layout is hidden either way.
                charmLayout.setVisibility(GONE);
            }
        }
        if (callConfig.joinInfo != null) {
            spend = callConfig.joinInfo.feeRate;
            guardian = callConfig.joinInfo.guardian;
            // Guard mode needs a guardian whose `isAngel` is 1; the shell is shown for any
            // guardian.
            this.isGuard = guardian != null && guardian.isAngel == 1;
            if (guardian != null) {
                updateShell(guardian.shellInfo);
            }

            this.vSurface.setGuardLabelVisibility(this.isGuard ? VISIBLE : GONE);
        }
        boolean isVideoCall = callConfig.callType == AVChatType.VIDEO.getValue();
        btnCloseCamera.setVisibility(isVideoCall ? VISIBLE : GONE);
        btnSwitchCamera.setVisibility(isVideoCall ? VISIBLE : GONE);

        // Outgoing calls show the local preview in the small view.
        vSurface.setLocalPreviewInSmallSize(!callConfig.isIncomingCall);
        vSurface.setDefTouch(this);

        //----------刷新送心愿礼物--------
        if(callConfig.joinInfo!=null&&callConfig.joinInfo.topgifts!=null&&callConfig.joinInfo.topgifts.size()>0)
        {
            wishgiftAdapter.setNewData(callConfig.joinInfo.topgifts);
        }else
        {
            top_gift.setVisibility(GONE);
        }


        if (callConfig.mUserInfo != null) {
            ivIntimacy.setImageResource(callConfig.mUserInfo.gender == 1 ? R.drawable.ic_call_intimacy : R.drawable.ic_intimacy_ss);
            // For gender 1 the config's starting mute and camera flags are pushed to the SDK and
            // to the buttons.
            if (callConfig.mUserInfo.gender == 1) {
                muteCamera = callConfig.isNotVideo;
                muteAudio = callConfig.isMute;
                nertcVideoCall.muteLocalAudio(muteAudio);
                btnMute.setSelected(muteAudio);
                setForceCloseCamera(muteCamera, true);
            }
        }

    }

    /**
     * The second argument sets whether the camera button stays clickable; a remote close passes
     * `false` so the user cannot turn the camera back on.
     */
    private void setForceCloseCamera(boolean isForeClose, boolean b) {
        muteCamera = isForeClose;
        btnCloseCamera.setSelected(isForeClose);
        btnCloseCamera.setClickable(b);
        if (muteCamera) {
            vSurface.localVideoOff();
        } else {
            vSurface.localVideoOn();
        }
    }

    /**
     * Cached in `init` from `UserDataStore`; read by end-call handling and the prize link.
     */
    private InitConfig initConfig;


    @SuppressLint("StringFormatMatches")
    private void updateTags(List<IconInfo> iconInfos) {
        flagLayout.removeAllViews();
        if (iconInfos == null || iconInfos.isEmpty()) {
            return;
        }

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        for (int i = 0; i < iconInfos.size(); i++) {
            IconInfo icon = iconInfos.get(i);
            if (icon != null && icon.w != 0 && icon.h != 0) {
                ImageView view = new ImageView(getContext());
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12 * icon.w / icon.h, dm);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
                ImageLoader.loadImage(icon.url, view, ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);
                params.rightMargin = margin;
                flagLayout.addView(view, params);
            }
        }
    }

    private boolean isCurrentChat(long channelId) {
        // Compares against the channel id of the shared `NERTCVideoCall` instance.
        return callConfig != null && channelId == nertcVideoCall.getCid();
    }

    private void addMsgData(BaseCustomMsg roomMessages) {
        if (chatMsgAdapter == null) {
            return;
        }
        chatMsgAdapter.addData(roomMessages);

        // Scrolls to the newest item only once the list holds more than one entry.
        if (chatMsgAdapter.getItemCount() > 1) {
            rvMsg.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
        }
    }

    private void showGiftMsgAnim(GiftChatMsg lastComboGift) {
        if (vGlobAnim != null) {
            vGlobAnim.showGiftAnim(lastComboGift);
        }
    }

    private void addGiftPrizeMsg(GiftPrizeMsg msg) {
        if (vGlobAnim != null) {
            vGlobAnim.addGiftPrizeAnim(msg);
        }
    }

    private void addBarrageModel(BarrageInfo barrageInfo) {
        if (vGlobAnim != null) {
            vGlobAnim.addBarrageAnim(barrageInfo);
        }
    }

    /**
     * Focus comes before showing the keyboard so it attaches to `etInput`; `keyBoardHide` restores
     * the function bar.
     */
    private void showMsgInput() {
        etInput.requestFocus();
        inputBar.setVisibility(VISIBLE);
        functionBar.setVisibility(GONE);
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etInput, 0);
    }


    @SuppressLint("SetTextI18n")
    private void updateGuardScore(int guardscore) {
        // Scores arriving before any guardian is known are dropped.
        if (this.guardian != null) {
            this.guardian.guardscore = guardscore;
            this.tvIntimacyDesc.setText(guardscore + "°");
        }
    }

    private void updateShell(ChatShellInfo shellInfo) {

        if(llShell==null)
        {
            return;
        }
        // Without an icon of non-zero height the shell entry is hidden, and no click target is set.
        if (shellInfo == null || shellInfo.icon == null || shellInfo.icon.h == 0) {
            llShell.setVisibility(GONE);
            return;
        }

        // The click opens `location_url` only when a router is registered.
        llShell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter routr = RouterHolder.getRouter();
                if (routr != null) {
                    LinkRouter.openLink((Activity) getContext(), shellInfo.location_url);
                }
            }
        });
        tvShell.setText(shellInfo.text);
        IconInfo icon = shellInfo.icon;
        ViewGroup.LayoutParams layoutParams = ivShell.getLayoutParams();
        // The icon is 14dp tall with width in proportion; at density 3, h = 42px, and an icon of
        // 60 × 20 gets 42 × 60 / 20 = 126px.
        int h = ScreenUtils.dp2px(14);
        int w = h * icon.w / icon.h;
        layoutParams.width = w;
        layoutParams.height = h;
        ivShell.setLayoutParams(layoutParams);
        ImageLoader.loadImage(icon.url, ivShell);

        this.llShell.setVisibility(VISIBLE);

    }


}
