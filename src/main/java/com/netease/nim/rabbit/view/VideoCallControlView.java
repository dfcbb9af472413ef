/*
 * The in-call overlay for a one-to-one audio or video call. init reads the engine's current
 * speaker, camera and microphone states and builds the message list and wish-gift list.
 * setCallConfig then fills the header, fee, guard and shell areas from the call config. Button
 * clicks go through onClick to the AV controller, the gift dialogs, the private-message API and
 * the hang-up dialogs, while incoming custom messages arrive through onNewNotification. A gift
 * combo lives in lastComboGift and combo, which the gift listeners, the combo button and the
 * shared countdown manager all read and reset. The chronometer, started when the peer joins,
 * drives the spend figure, the points label and the guard/intimacy rotation.
 */
package com.netease.nim.rabbit.view;

import app.api.ApiRepository;
import app.api.ChargeRepository;

import app.util.ClickThrottle;
import util.CountDownManager;
import app.imagepicker.ScreenUtils;
import util.SoftKeyBoardUtil;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.netease.nim.demo.R;
import com.netease.nim.demo.avchat.AvChatMsgAdapter;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.callback.AvCallControlCallback;
import com.netease.nim.rabbit.mvp.presenter.AvCallPresenter;
import com.netease.nim.rabbit.pop.PopCallDialog1;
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
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.dalretec.modellib.data.model.Guardian;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.msg.SendMsgResult;

import app.config.UserDataStore;

import app.net.ResponseCallback;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import gift.GiftComboManager;
import com.jaltarel.gchat.web.BrowserView;

import image.ImageLoader;

import app.router.ActionRouter;
import link.LinkRouter;
import router.RouterHolder;

import java.util.Arrays;
import java.util.List;

/**
 * Besides being the control layer, the view listens for chronometer ticks, combo countdown events,
 * touches on the video surface, soft keyboard height changes and web page load events. Each of
 * these is routed back into the methods below.
 */
public class VideoCallControlView extends BaseControllerView implements Chronometer.OnChronometerTickListener,
        CountDownManager.CountDownListener, VideoCallSurfaceView.DefTouch, SoftKeyBoardUtil.KeyBoardListener, BrowserView.WebLoadListener {

    /**
     * Cost figure handed to the gift shop through giftShopListener.getSpend. setCallConfig seeds
     * it from joinInfo.feeRate, and each chronometer tick recomputes it while joinInfo is present.
     */
    private int spend;

    private AvCallPresenter callPresenter;

    /**
     * Command names of incoming notifications that are also appended to the on-screen message
     * list. Notifications with other commands only drive animations or state updates in
     * onNewNotification.
     */
    private List<String> showMsgType = Arrays.asList("live_notice", "videotext", "gift", "LIVE_DICE");
    @BindView(R.id.charm_layout)
    public LinearLayout charmLayout;
    @BindView(R.id.flag_layout)
    public LinearLayout flagLayout;
    /**
     * Hosts the large and small video surfaces. setCallConfig registers this view as its touch
     * callback.
     */
    @BindView(R.id.vSurface)
    public VideoCallSurfaceView vSurface;

    @BindView(R.id.iv_gift)
    public ImageView giftIv;
    @BindView(R.id.time_tv)
    public TextView timeTv;

    @BindView(R.id.html_web)
    public BrowserView webView;

    @BindView(R.id.vGlobAnim)
    public GlobalAnimView vGlobAnim;

    @BindView(R.id.iv_intimacy)
    public ImageView ivIntimacy;
    @BindView(R.id.tv_charm)
    public TextView tvCharm;
    @BindView(R.id.ll_guard)
    public LinearLayout llGuard;
    @BindView(R.id.ll_intimacy)
    public LinearLayout llIntimacy;
    @BindView(R.id.iv_guard_logo)
    public ImageView ivGuard;
    @BindView(R.id.iv_angel_logo)
    public ImageView ivShell;
    @BindView(R.id.tv_guard_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_intimacy_desc)
    public TextView tvIntimacyDesc;
    @BindView(R.id.btn_gift)
    public ImageView btnGift;
    @BindView(R.id.btn_msg)
    public ImageView btnMsg;
    @BindView(R.id.btn_speaker)
    public ImageView btnSpeaker;
    @BindView(R.id.btn_mute)
    public ImageView btnMute;
    @BindView(R.id.btn_close_camera)
    public ImageView btnCloseCamera;
    @BindView(R.id.btn_switch_camera)
    public ImageView btnSwitchCamera;
    @BindView(R.id.btn_endcall)
    public ImageButton btnEndcall;

    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.tv_jifen)
    public TextView tvJifen;

    @BindView(R.id.input)
    public EditText etInput;

    @BindView(R.id.left_function_bar)
    public RelativeLayout functionBar;
    @BindView(R.id.input_bar)
    public LinearLayout inputBar;
    @BindView(R.id.rv_msg)
    public RecyclerView rvMsg;
    @BindView(R.id.ll_shell)
    public LinearLayout llShell;
    @BindView(R.id.tv_shell)
    public TextView tvShell;
    @BindView(R.id.layout_extra_func)
    public RelativeLayout extraFunctionLayout;
    @BindView(R.id.head_image)
    public HeadImageView avchatVideoHead;

    @BindView(R.id.btn_send)
    public Button btnSend;

    @BindView(R.id.attention_tv)
    public TextView attention_tv;

    @BindView(R.id.chronometer)
    public Chronometer avchatVideoTime;

    @BindView(R.id.btn_combo)
    public View btn_combo;

    @BindView(R.id.action_drag_iv)
    public View action_drag_iv;

    @BindView(R.id.rv_top_gift)
    public RecyclerView top_gift;
    @BindView(R.id.rl_web)
    public RelativeLayout rl_web;
    /**
     * Shows joinInfo.topgifts as a horizontal strip. Tapping an item opens the send-gift dialog
     * for that gift.
     */
    private WishgiftAdapter wishgiftAdapter;

    /**
     * Reports soft keyboard show and hide events with the keyboard height, so the input bar and
     * message list can be moved above it.
     */
    private SoftKeyBoardUtil softKeyBoardUtil;

    public VideoCallControlView(@NonNull Context context) {
        super(context);
    }

    public VideoCallControlView(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
    }

    public VideoCallControlView(@NonNull Context context, @Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_video_call_control;
    }

    /**
     * The gift message that the combo button resends. While a combo runs it is non-null, and
     * setComboBtnVisibility with any value other than VISIBLE clears it.
     */
    private GiftChatMsg lastComboGift;
    /**
     * Number of times the current combo gift has been sent. sendGift writes it into multi_amount
     * before each send.
     */
    private int combo;


    private AvChatMsgAdapter chatMsgAdapter;

    /**
     * Sends one more step of the running combo. It checks the locally stored gold against the gift
     * price, deducts the price and saves the account, then raises combo and stamps it on the
     * message before sending it to the peer. Example: gold 100, price 30, combo 2 becomes gold 70,
     * combo 3 and multi_amount 3. With gold 20 only the tip is shown and nothing is charged or
     * counted.
     */
    private void sendGift() {
        if (lastComboGift != null) {
            MyAccount account = ChargeRepository.getAccount();
            int gold = account.gold;
            int price = lastComboGift.info.gift.price;
            if (gold < price) {
                GiftComboManager.getInstance().showTip(
                        getContext().getString(com.dalretec.apppublicmodule.R.string.gold_not_enough),
                        "sendgift", "call");
                return;
            }
            account.gold = gold - price;
            ChargeRepository.saveAccount(account);
            // The pre-increment inside the assignment raises combo by exactly one.
            combo = ++combo;
            lastComboGift.multi_amount = combo;
            NimCustomMsgManager.sendGiftMsg(lastComboGift, "call", SessionTypeEnum.P2P);
            // Restarting the countdown extends the combo window after every send. When the
            // countdown finishes, the combo button is hidden and the combo is ended.
            CountDownManager.getInstance().start();
            addMsgData(lastComboGift);
            showGiftMsgAnim(lastComboGift);
        }
    }

    /**
     * Registers the wish-gift item click, which opens SendGiftDialog already set to the tapped
     * gift and to the other user. When the tapped gift has the same id as the running combo gift,
     * the dialog is also given that message and its count so the combo can carry on.
     */
    private void wishgiftadaterclick() {
        wishgiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Gift gift = (Gift) adapter.getItem(position);
                ChargeRepository.getAccount();
                MsgUserInfo info = MsgUserInfo.from(callConfig.otherUserInfo);
                GiftChatMsg giftChatMsg = null;
                int multi = 0;
                if (gift != null && lastComboGift != null && gift.id.equals(lastComboGift.info.gift.id)) {
                    giftChatMsg = lastComboGift;
                    multi = giftChatMsg.multi_amount;
                }
                new SendGiftDialog()
                        .setGift(gift)
                        .setChoseUser(info)
                        .setSend_type("call")
                        .setLastComboGift(giftChatMsg)
                        .setCombo(multi)
                        .setForward(info.userid)
                        .setGiftShopListener(new GiftShopListener() {
                            // This dialog's listener reports a spend of 0, unlike
                            // giftShopListener, which reports the live spend value.
                            @Override
                            public int getSpend() {
                                return 0;
                            }

                            @Override
                            public void onSendGiftMsg(GiftChatMsg giftChatMsg) {
                                // A multi-animation gift sent as a single piece becomes the new
                                // combo. setComboBtnVisibility sets combo to multi_amount, and the
                                // line below lowers it by one so that sendGift's increment lands
                                // back on it. Example: multi_amount 4 gives combo 3, then sendGift
                                // makes it 4 again. That send goes out through sendGift, so gold
                                // is checked and deducted there.
                                if ("multi".equals(giftChatMsg.info.gift.animType) && giftChatMsg.info.number == 1) {
                                    lastComboGift = giftChatMsg;
                                    CountDownManager.getInstance().addListener(VideoCallControlView.this);
                                    setComboBtnVisibility(VISIBLE);
                                    if (lastComboGift.multi_amount > 0) {
                                        combo = lastComboGift.multi_amount - 1;
                                    }
                                    sendGift();
                                    return;
                                }
                                // Any other gift is only added to the list and animated here.
                                addMsgData(giftChatMsg);
                                showGiftMsgAnim(giftChatMsg);
                            }

                            @Override
                            public void onGiftDismiss(GiftChatMsg chatMsg) {

                            }
                        })
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Sends a dice message with the given count to the other user, and adds the message the
     * manager returns to the list.
     */
    @Override
    public void sendDice(String count) {
        AvCallConfig config = callConfig;
        addMsgData(NimCustomMsgManager.sendVideoDiceMsg(
                config.otherUserInfo.userid, count, config.mUserInfo
        ));
    }

    /**
     * Runs after the base setup. It syncs the button states with the engine before setCallConfig
     * may override them.
     */
    @Override
    public void init() {
        super.init();
        webView.setLoadListener(this);
        initConfig = UserDataStore.getInstance().getInitConfig();
        // The speaker flag is the inverse of speakerEnabled, because a selected speaker button
        // means the speaker is off.
        muteSpeaker = !AVChatManager.getInstance().speakerEnabled();
        muteCamera = AVChatManager.getInstance().isLocalVideoMuted();
        muteAudio = AVChatManager.getInstance().isLocalAudioMuted();

        btnCloseCamera.setSelected(muteCamera);
        btnSpeaker.setSelected(muteSpeaker);
        btnMute.setSelected(muteAudio);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvMsg.setLayoutManager(layoutManager);
        chatMsgAdapter = new AvChatMsgAdapter(getContext());
        rvMsg.setAdapter(chatMsgAdapter);

        vGlobAnim.initShellAnim();
        // The context is cast to Activity here, so this view has to be inflated with an Activity
        // context or the cast throws.
        softKeyBoardUtil = new SoftKeyBoardUtil((Activity) getContext());
        softKeyBoardUtil.setListener(this);

        // The prize entry icon is shown only when is_frist_pay equals "1". With no init config its
        // visibility is left as the layout defines it.
        if (initConfig != null) {
            if("1".equals(initConfig.is_frist_pay)){
                action_drag_iv.setVisibility(VISIBLE);
            }else {
                action_drag_iv.setVisibility(GONE);
            }
        }
        wishgiftAdapter = new WishgiftAdapter();
        wishgiftAdapter.setList_item(1);
        top_gift.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        top_gift.setAdapter(wishgiftAdapter);
        // The click listener is attached only after the adapter has been created above.
        wishgiftadaterclick();
    }

    /**
     * Swaps the function bar for the input bar and focuses the field before asking for the
     * keyboard, since showSoftInput needs a focused view. keyBoardShow then lifts the bar above
     * the keyboard.
     */
    private void showMsgInput() {
        etInput.requestFocus();
        inputBar.setVisibility(VISIBLE);
        functionBar.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
    }

    /**
     * Only hides the keyboard. Swapping the bars back happens in keyBoardHide when the keyboard
     * listener reports the hide.
     */
    @Override
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    /**
     * After the base class stores the config, a null config ends the method. Otherwise the header
     * comes from the other user's info, the camera and microphone follow the config for a gender 1
     * user, and the fee, guard and shell come from joinInfo. The camera buttons are shown only for
     * video calls.
     */
    @Override
    public void setCallConfig(AvCallConfig callConfig) {
        super.setCallConfig(callConfig);
        if (callConfig == null) return;
        UserInfo userInfo = callConfig.otherUserInfo;
        if (userInfo != null) {
            avchatVideoHead.loadAvatar(userInfo.avatar);
            tvNick.setText(userInfo.nickname);
            // A value of 0 means the user is not followed, so the follow button is shown.
            // focusSuccess hides it again.
            if (userInfo.isfollowed == 0) {
                attention_tv.setVisibility(VISIBLE);
            } else {
                attention_tv.setVisibility(GONE);
            }
            if (userInfo.call_tags != null) {
                updateTags(userInfo.call_tags);
            }
            if (userInfo.charm != null) {
                tvCharm.setText(getContext().getString(R.string.format_level, userInfo.charm.level));
                charmLayout.setVisibility(GONE);
            }
        }

        UserInfo mUserInfo = callConfig.mUserInfo;
        if (mUserInfo != null) {
            // For a gender 1 user the config's isNotVideo and isMute replace the states read from
            // the engine in init, and are applied to the engine straight away.
            ivIntimacy.setImageResource(mUserInfo.gender == 1 ? R.drawable.ic_call_intimacy : R.drawable.ic_intimacy_ss);
            if (mUserInfo.gender == 1) {
                muteCamera = callConfig.isNotVideo;
                muteAudio = callConfig.isMute;
                btnMute.setSelected(muteAudio);
                AVChatManager.getInstance().muteLocalAudio(muteAudio);
                // isForce is true here, so the camera button stays clickable.
                setForceCloseCamera(muteCamera, true);
            }
        }
        JoinInfo joinInfo = callConfig.joinInfo;
        if (joinInfo != null) {
            // Until the first chronometer tick recomputes it, spend is the bare fee rate.
            spend = joinInfo.feeRate;
            guardian = joinInfo.guardian;
            // The user counts as a guard only when a guardian exists and its isAngel is 1. This
            // controls the guard label, the guard click and the tick branch.
            isGuard = guardian != null && guardian.isAngel == 1;
            if (guardian != null) {
                updateShell(guardian.shellInfo);
            }
            vSurface.setGuardLabelVisibility(isGuard ? VISIBLE : GONE);
        }

        // Audio calls hide both camera buttons.
        boolean isVideoCall = callConfig.callType == AVChatType.VIDEO.getValue();
        btnCloseCamera.setVisibility(isVideoCall ? VISIBLE : GONE);
        btnSwitchCamera.setVisibility(isVideoCall ? VISIBLE : GONE);
        // On an outgoing call the local preview starts in the small window.
        vSurface.setLocalPreviewInSmallSize(!callConfig.isIncomingCall);
        vSurface.setDefTouch(this);
        // The wish-gift strip is filled only when topgifts is non-empty. Otherwise it is hidden
        // and its adapter stays empty.
        if (null != callConfig.joinInfo && null != callConfig.joinInfo.topgifts && callConfig.joinInfo.topgifts.size() > 0) {
            wishgiftAdapter.setNewData(callConfig.joinInfo.topgifts);
        } else {
            top_gift.setVisibility(GONE);
        }
    }

    /**
     * Loaded from UserDataStore in init and may be null. The hang-up branch allows for null, while
     * the prize click reads prize_url from it directly.
     */
    private InitConfig initConfig;

    /**
     * These flags mirror the selected state of their buttons. A click flips the flag, and
     * AvController applies the change to the engine.
     */
    private boolean muteAudio = false;
    private boolean muteSpeaker = false;
    private boolean muteCamera = false;

    private long freeCall = 0L;
    // 守护关系
    private Guardian guardian;
    /**
     * Set in setCallConfig from guardian.isAngel. When true, tapping the guard area does nothing.
     */
    private boolean isGuard = false;

    /**
     * One handler serves every bound button and switches on the view id.
     */
    @OnClick({
            R.id.btn_endcall, R.id.btn_mute, R.id.btn_close_camera, R.id.btn_switch_camera,
            R.id.btn_speaker, R.id.btn_msg, R.id.btn_gift, R.id.btn_combo, R.id.ll_guard, R.id.btn_send, R.id.btn_dice, R.id.attention_tv, R.id.action_drag_iv, R.id.iv_hide})
    public void onClick(View v) {
        int id = v.getId();
        // The combo button skips the click throttle, so every rapid tap sends one combo step.
        if (id == R.id.btn_combo) {
            sendGift();
            return;
        }
        // Any other button drops a click that ClickThrottle reports as too fast.
        if (ClickThrottle.isFastClick()) return;
        if (id == R.id.btn_msg) {
            //文字信息
            showMsgInput();
        } else if (id == R.id.btn_speaker) {
            // The flag and button state are flipped first, then the controller toggles the engine
            // speaker.
            muteSpeaker = !muteSpeaker;
            btnSpeaker.setSelected(muteSpeaker);
            AvController.getInstance().toggleSpeaker();
        } else if (id == R.id.btn_mute) {
            muteAudio = !muteAudio;
            btnMute.setSelected(muteAudio);
            AvController.getInstance().toggleMute();
        } else if (id == R.id.btn_close_camera) {
            muteCamera = !muteCamera;
            // The camera goes through setForceCloseCamera so that the controller, the button and
            // the local surface change together.
            setForceCloseCamera(muteCamera, true);
        } else if (id == R.id.btn_switch_camera) {
            AvController.getInstance().switchCamera();
        } else if (id == R.id.btn_gift) {
            //送礼物
            SessionCustomization sessionCustomization = SessionHelper.getAvChatCustomization();
            // Opens the gift shop only when a customization and its listener exist. The current
            // combo gift is passed in so the shop can continue it. Hiding the combo button
            // afterwards sends the combo-end message and clears lastComboGift.
            if (sessionCustomization != null) {
                SessionCustomization.GiftButtonClickListener onSendGiftButtonClickListener =
                        sessionCustomization.onSendGiftButtonClickListener;
                if (onSendGiftButtonClickListener != null) {
                    onSendGiftButtonClickListener.onClick(getContext(), callConfig.otherUserInfo.userid,
                            lastComboGift, MsgUserInfo.from(callConfig.otherUserInfo), giftShopListener);
                    CountDownManager.getInstance().removeListener(this);
                    setComboBtnVisibility(GONE);
                }
            }
        } else if (id == R.id.btn_send) {
            String input = etInput.getText().toString();
            // Only an exactly empty string is ignored. Text made only of spaces is still sent.
            if ("".equals(input)) return;

            if (null == callConfig || null == callConfig.otherUserInfo
                    || null == callConfig.mUserInfo) return;
            // The timestamp is whole seconds since the epoch, for example 5,250 ms becomes 5.
            Observable<SendMsgResult> observable = ApiRepository.sendPrivateMessage(callConfig.otherUserInfo.userid,
                    input, String.valueOf(System.currentTimeMillis() / 1000), MsgTypeEnum.text.name(), 2);
            // With no request to observe, the keyboard is hidden and nothing is shown or cleared.
            if (observable == null) {
                hideInputMethod();
                return;
            }
            // Results are handled on the main thread because the callbacks touch views. The stream
            // is converted to a buffered Flowable for ResponseCallback.
            observable.observeOn(AndroidSchedulers.mainThread()).toFlowable(BackpressureStrategy.BUFFER).subscribe(new ResponseCallback<SendMsgResult>() {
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
                public void onSafeNext(SendMsgResult response) {
                    // The in-call text message is sent to the peer only after the server accepts
                    // the private message. On failure the input is left as it is, so the user can
                    // retry.
                    VideoTextMsg chatMsg = NimCustomMsgManager.sendVideoTextMessage(
                            callConfig.otherUserInfo.userid,
                            input, callConfig.mUserInfo);
                    addMsgData(chatMsg);
                    etInput.getText().clear();
                }
            });
        } else if (id == R.id.btn_endcall) {
            // No confirmation is asked and the activity closes at once when the config or own user
            // is missing, when the own user is gender 1, or when the own user id equals callId.
            if (null == callConfig || null == callConfig.mUserInfo
                    || callConfig.mUserInfo.gender == 1
                    || callConfig.mUserInfo.userid.equals(callConfig.callId)) {
                if (controlCallback != null) controlCallback.closeActivity();
                return;
            }
            // The plain dialog is chosen when the call has lasted 60 or more, when the init config
            // is missing, or when hangup_not_income is "0". Otherwise the titled dialog warns
            // about losing income. Example: callTime 45 with hangup_not_income "1" gives the
            // titled dialog. In both, only the second button closes the activity.
            if (callConfig.callTime >= 60 || initConfig == null
                    || "0".equals(initConfig.hangup_not_income)) {
                PopCallDialog1.build(getContext(), 1, false).setContent("相遇不易，确认不继续聊一下吗？")
                        .setButton("再聊一会", null, "去意已决", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (controlCallback != null) {
                                    controlCallback.closeActivity();
                                }
                            }
                        }).show(v);
            } else {
                PopCallDialog1.build(getContext(), 1, false).setTitle("挂断提醒")
                        .setContent("主动挂断将不会获得收益哦，确认不继续聊一下吗？")
                        .setButton("再聊一会", null, "去意已决", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (controlCallback != null) {
                                    controlCallback.closeActivity();
                                }
                            }
                        }).show(v);
            }
        } else if (id == R.id.ll_guard) {
            // Guard conditions are requested only for a user who is not yet a guard.
            if (!isGuard && callConfig.otherUserInfo != null) {
                // The guard condition is requested for the other party's user id.
                GuardUtils.requestGuardCondition((Activity) getContext(), callConfig.otherUserInfo.userid);
            }
        } else if (id == R.id.btn_dice) {
            controlCallback.getDice();
        } else if (id == R.id.attention_tv) {
            controlCallback.attention(callConfig.otherUserInfo.userid);
        } else if (id == R.id.action_drag_iv) {
            // The web container is not shown here. It appears when loadFinish reports that the
            // page has loaded.
            webView.loadUrl(initConfig.prize_url);
        } else if (id == R.id.iv_hide) {
            rl_web.setVisibility(GONE);
        }
    }

    /**
     * The base class handles the event first, then the surface shows the peer's video-off state if
     * it is bound.
     */
    @Override
    public void peerVideoOff() {
        super.peerVideoOff();
        if (vSurface != null) {
            vSurface.peerVideoOff();
        }
    }

    @Override
    public void peerVideoOn() {
        super.peerVideoOn();
        if (vSurface != null) {
            vSurface.peerVideoOn();
        }
    }

    /**
     * Video counts as open whenever the local camera is not muted.
     */
    @Override
    public boolean isOpenVideo() {
        return !muteCamera;
    }

    /**
     * Listener given to the gift shop opened from the gift button.
     */
    private GiftShopListener giftShopListener = new GiftShopListener() {
        @Override
        public int getSpend() {
            Log.e("GiftShopListener spend", "" + spend);
            return spend;
        }

        @Override
        public void onSendGiftMsg(GiftChatMsg chatMsg) {
            // Every gift sent from the shop becomes the combo candidate and is shown at once.
            if (chatMsg == null) return;
            lastComboGift = chatMsg;
            addMsgData(lastComboGift);
            showGiftMsgAnim(lastComboGift);
        }

        // When the shop closes, the last sent gift becomes the combo and the countdown starts
        // reporting here. A null message makes setComboBtnVisibility hide the button.
        @Override
        public void onGiftDismiss(GiftChatMsg chatMsg) {
            //显示连送按钮
            CountDownManager.getInstance().addListener(VideoCallControlView.this);
            lastComboGift = chatMsg;
            setComboBtnVisibility(VISIBLE);
        }

    };

    private void showGiftMsgAnim(GiftChatMsg chatMsg) {
        if (vGlobAnim != null) {
            vGlobAnim.showGiftAnim(chatMsg);
        }
    }

    /**
     * Appends the message and scrolls to the last item, for example to position 2 when 3 items are
     * present. The first item is added without scrolling.
     */
    private void addMsgData(BaseCustomMsg chatMsg) {
        if (null == chatMsgAdapter) return;
        chatMsgAdapter.addData(chatMsg);
        if (chatMsgAdapter.getItemCount() > 1)
            rvMsg.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
    }

    /**
     * Runs on every chronometer tick. It refreshes spend and the points label, notifies the
     * callback, advances tempInterval and chooses the guard/intimacy display.
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        final long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        int seconds = (int) (time / 6000);
        final long minuest = time / 60;
        if (null != callConfig) {
            if (null != callConfig.joinInfo) {
                int feeSecond = (int) Math.ceil(Math.ceil(minuest) / 1000.0);
                spend = callConfig.joinInfo.feeRate * feeSecond;
            }

            int jifen = seconds * callConfig.mUserInfo.videoRate / 10;
            // The points label is written only for a positive value, so it keeps its layout text
            // until then.
            if (jifen > 0) {
                tvJifen.setText(getContext().getString(R.string.format_jifen, String.valueOf(jifen)));
            }
        }
        if (controlCallback != null) {
            controlCallback.countTime();
        }
        // Counts ticks for the guard/intimacy rotation. setGuardIntimacyCarousel resets it on each
        // switch.
        tempInterval += 1;
        // A guard with no free call time stays on the intimacy display and is refreshed with the
        // running tick count on every tick.
        if (guardian != null && isGuard) {
            if (guardian.freecall > 0L) {
                setGuardIntimacyCarousel();
            } else {
                showType = 1;
                refreshGuardView(tempInterval, false);
            }
        } else {
            setGuardIntimacyCarousel();
        }
    }
    /**
     * 0 means guard, 1 means intimacy.
     */
    private int showType = 0; //0守护 1亲密
    private int tempInterval = 0;
    /**
     * Alternates between the two displays. After 30 ticks on guard it switches to intimacy, and
     * after 15 ticks on intimacy it switches back, resetting tempInterval each time. Example: at
     * tick 30 on guard, showType becomes 1 and tempInterval 0. At tick 15 the view is refreshed
     * with 15 and the rotation returns to guard. Both checks need an exact match.
     */
    private void setGuardIntimacyCarousel() {
        if (showType == 0) {
            if (tempInterval == 30) {
                showType = 1;
                tempInterval = 0;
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

    private void refreshGuardView(int interval, boolean needEffect) {
    }

    /**
     * Applies one camera state to the controller, the button and the local surface. isForce sets
     * whether the button can be clicked: the remote end-camera message passes false, so the user
     * cannot turn the camera back on.
     */
    private void setForceCloseCamera(boolean muted, boolean isForce) {
        muteCamera = muted;
        AvController.getInstance().closeCamera(muteCamera);
        btnCloseCamera.setClickable(isForce);
        btnCloseCamera.setSelected(muted);
        if (muted) {
            vSurface.localVideoOff();
        } else {
            vSurface.localVideoOn();
        }
    }

    @Override
    public void onCallEstablished() {

    }

    /**
     * When the peer joins, the large surface shows calledId and the small one callId. The
     * chronometer base is set to now, so elapsed time is counted from the join.
     */
    @Override
    public void onUserJoin(String userId) {
        if (vSurface == null) return;
        vSurface.initLargeSurfaceView(callConfig.calledId);
        vSurface.initSmallSurfaceView(callConfig.callId);
        avchatVideoTime.setOnChronometerTickListener(this);
        avchatVideoTime.setBase(SystemClock.elapsedRealtime());
        avchatVideoTime.start();
    }

    /**
     * Restarts the shell animation, and resumes video only when the call is established and the
     * surface is bound.
     */
    @Override
    public void onActivityResume() {
        if (null != vGlobAnim) {
            vGlobAnim.initShellAnim();
        }
        if (callConfig != null && callConfig.isCallEstablish && vSurface != null) {
            AvController.getInstance().resumeVideo();
        }
    }

    @Override
    public void onActivityStop() {
        // Video is paused only when the call is established and the surface is bound, matching the
        // resume condition.
        if (callConfig != null && callConfig.isCallEstablish && vSurface != null) {
            AvController.getInstance().pauseVideo();
        }
    }

    /**
     * Stops the chronometer, closes the video session and detaches the keyboard listener. It also
     * unregisters from the countdown singleton so it stops calling this view. controlCallback is
     * dropped so that any later path finds it null.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (avchatVideoTime != null) avchatVideoTime.stop();
        if (vSurface != null) vSurface.closeSession();
        if (softKeyBoardUtil != null) {
            softKeyBoardUtil.setListener(null);
        }
        CountDownManager.getInstance().removeListener(this);
        controlCallback = null;
    }

    /**
     * VISIBLE takes combo from multi_amount and loads the gift icon. Any other value sends the
     * combo-end message, clears the combo gift and resets combo to 1. With no combo gift the
     * button is hidden and no end message is sent.
     */
    private void setComboBtnVisibility(int visibility) {
        if (lastComboGift == null) {
            btn_combo.setVisibility(GONE);
            return;
        }
        if (visibility == VISIBLE) {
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
     * When the combo window runs out, the combo ends and the button is hidden.
     */
    @Override
    public void onCountDownFinish() {
        setComboBtnVisibility(GONE);
    }

    @Override
    public void onCountDownTicks(long ticks) {
        timeTv.setText(String.valueOf(ticks));
    }

    /**
     * Restores the function bar and puts the message list back at a 50dp bottom margin.
     */
    @Override
    public void keyBoardHide(int height) {
        inputBar.setVisibility(GONE);
        functionBar.setVisibility(VISIBLE);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) rvMsg.getLayoutParams();
        mlp.bottomMargin = ScreenUtils.dp2px(getContext(), 50);
        rvMsg.setLayoutParams(mlp);
    }

    /**
     * Lifts the input bar by the keyboard height and the list by that height plus 50dp. Example:
     * at density 3 with an 800px keyboard, the list margin becomes 800 + 150 = 950px.
     */
    @Override
    public void keyBoardShow(int height) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) inputBar.getLayoutParams();
        mlp.bottomMargin = height;
        inputBar.setLayoutParams(mlp);
        ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) rvMsg.getLayoutParams();
        mlp1.bottomMargin = height + ScreenUtils.dp2px(getContext(), 50);
        rvMsg.setLayoutParams(mlp1);
    }

    /**
     * True only when a config exists and its chatId equals the channel id.
     */
    private boolean isCurrentChat(long channelId) {
        return callConfig != null && channelId == callConfig.chatId;
    }

    private void addBarrageModel(BarrageInfo info) {
        if (vGlobAnim != null) {
            vGlobAnim.addBarrageAnim(info);
        }
    }

    private void addGiftPrizeMsg(GiftPrizeMsg chatMsg) {
        if (vGlobAnim != null) {
            vGlobAnim.addGiftPrizeAnim(chatMsg);
        }
    }

    /**
     * A message can be both added to the list, by its command, and dispatched by its type. Only
     * the first matching branch of the type chain runs.
     */
    @Override
    public void onNewNotification(BaseCustomMsg msg) {
        if (msg == null) return;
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
        }
        else if (msg instanceof UpdateShellMsg) {
            updateShell(((UpdateShellMsg) msg).shellInfo);
        }
        else if ("endcamera".equals(msg.cmd)) {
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
     * Ignored without a guardian. The score is shown with a degree sign, for example 120 becomes
     * "120°".
     */
    private void updateGuardScore(int guardscore) {
        if (guardian != null) {
            guardian.guardscore = guardscore;
            tvIntimacyDesc.setText(String.format("%s°", String.valueOf(guardscore)));
        }
    }

    /**
     * Hides the shell area when there is no shell or no icon. Otherwise the icon is 14dp tall with
     * its width scaled by w/h, for example w 40 and h 20 make it 28dp wide. An h of 0 gives
     * wrap_content, and a click opens location_url only when a router is registered.
     */
    private void updateShell(ChatShellInfo shellInfo) {
        if (llShell == null) return;
        if (shellInfo == null || shellInfo.icon == null) {
            llShell.setVisibility(GONE);
            return;
        }
        llShell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter router = RouterHolder.getRouter();
                if (router != null) {
                    LinkRouter.openLink((Activity) getContext(), shellInfo.location_url);
                }
            }
        });
        tvShell.setText(shellInfo.text);
        IconInfo icon = shellInfo.icon;
        ViewGroup.LayoutParams params = ivShell.getLayoutParams();
        params.width = icon.h != 0 ? ScreenUtils.dp2px(14) * icon.w / icon.h : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ScreenUtils.dp2px(14);
        ivShell.setLayoutParams(params);
        ImageLoader.loadImage(icon.url, ivShell);
        llShell.setVisibility(VISIBLE);
    }

    /**
     * Rebuilds the tag row each time. Every tag with a non-zero size becomes an icon 12dp tall and
     * w*12/h dp wide using integer division, for example w 50 and h 20 give 30dp, with a 5dp right
     * margin. Null or zero-sized tags are skipped.
     */
    private void updateTags(List<IconInfo> tagList) {
        flagLayout.removeAllViews();
        if (tagList == null || tagList.isEmpty()) return;
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        for (int i =0; i < tagList.size(); i++) {
            IconInfo info = tagList.get(i);
            if (info == null || info.w == 0 || info.h == 0) continue;
            ImageView imageView = new ImageView(getContext());
            int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, info.w * 12 / info.h, dm);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
            ImageLoader.loadImage(info.url, imageView, ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimension, height);
            lp.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);
            flagLayout.addView(imageView, lp);
        }
    }

    /**
     * Records the follow on the cached user so the button stays hidden if the config is applied
     * again.
     */
    @Override
    public void focusSuccess() {
        callConfig.otherUserInfo.isfollowed = 1;
        attention_tv.setVisibility(GONE);
    }

    @Override
    public void setpresenter(AvCallPresenter presenter) {
        this.callPresenter = presenter;
    }

    /**
     * The web container becomes visible only once the page has finished loading. loadClose hides
     * it again.
     */
    @Override
    public void loadFinish() {
        rl_web.setVisibility(VISIBLE);
    }

    @Override
    public void loadClose() {
        rl_web.setVisibility(GONE);
    }
}
