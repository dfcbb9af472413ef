/*
 * Drives the on-screen controls of an audio call: the other user's profile labels, a call timer, a
 * chat list, speaker and mute toggles, and a repeat-gift (combo) button. setCallConfig fills the
 * profile and guardian state, and onUserJoin starts the chronometer. From then on, each tick
 * recomputes the fee and points and advances a carousel that alternates between the guard panel
 * and the intimacy panel. Text, dice, gifts and incoming custom notifications all reach the chat
 * list through addMsgData. Gifts sent from the gift shop come back through giftShopListener and
 * arm the combo button, which CountDownManager later hides; onDetachedFromWindow releases the
 * timer, keyboard and countdown hooks.
 */
package com.netease.nim.rabbit.view;

import app.api.ApiRepository;
import app.api.ChargeRepository;

import util.CountDownManager;
import util.SoftKeyBoardUtil;
import app.util.ClickThrottle;
import app.imagepicker.ScreenUtils;
import app.util.PicassoUtils;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.netease.nim.demo.avchat.AvChatMsgAdapter;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.mvp.presenter.AvCallPresenter;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nim.uikit.rabbit.custommsg.msg.BarrageMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftBarrageMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.UpdateShellMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.UpdateguardscoreMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.VideoTextMsg;
import com.netease.nim.uikit.rabbit.guard.GuardUtils;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.dalretec.modellib.data.model.Guardian;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.msg.SendMsgResult;

import java.util.Arrays;
import java.util.List;

import image.ImageLoader;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import gift.GiftComboManager;

import app.net.ResponseCallback;

import app.router.ActionRouter;
import link.LinkRouter;
import router.RouterHolder;


/**
 * Acts as its own listener for chronometer ticks, combo countdown ticks, and soft-keyboard show
 * and hide events, so the matching callbacks below update the UI.
 */
public class AudioCallControllerView extends BaseControllerView implements Chronometer.OnChronometerTickListener, CountDownManager.CountDownListener, VideoCallSurfaceView.DefTouch, SoftKeyBoardUtil.KeyBoardListener {

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_charm)
    public TextView tvCharm;
    @BindView(R.id.tv_tuhao_label)
    public TextView tvTuhaoLabel;
    @BindView(R.id.tv_guard)
    public TextView tvGuard;
    @BindView(R.id.tv_jifen)
    public TextView tvJifen;
    @BindView(R.id.ll_label)
    public LinearLayout llLabel;
    @BindView(R.id.chronometer)
    public Chronometer avchatVideoTime;
    @BindView(R.id.tv_shell)
    public TextView tvShell;
    @BindView(R.id.iv_shell)
    public ImageView ivShell;
    @BindView(R.id.btn_speaker)
    public ImageView btnSpeaker;
    @BindView(R.id.btn_mute)
    public ImageView btnMute;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.iv_guard)
    public ImageView ivGuard;
    @BindView(R.id.ll_guard)
    public LinearLayout llGuard;
    @BindView(R.id.ll_intimacy)
    public LinearLayout llIntimacy;
    @BindView(R.id.ll_shell)
    public LinearLayout llShell;
    @BindView(R.id.tv_intimacy_desc)
    public TextView tvIntimacyDesc;
    @BindView(R.id.iv_intimacy)
    public ImageView ivIntimacy;
    @BindView(R.id.rv_msg)
    public RecyclerView rvMsg;
    @BindView(R.id.v_glob_anim)
    public GlobalAnimView vGlobAnim;
    @BindView(R.id.ll_level_label)
    public LinearLayout llLevelLabel;
    @BindView(R.id.iv_level_label)
    public ImageView ivLevelLabel;
    @BindView(R.id.ll_charm)
    public LinearLayout charmLayout;
    @BindView(R.id.iv_head)
    public HeadImageView ivHead;
    @BindView(R.id.bg_head)
    public ImageView bgHead;
    @BindView(R.id.function_bar)
    public RelativeLayout functionBar;
    @BindView(R.id.input_bar)
    public LinearLayout inputBar;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_time)
    public TextView timeTv;

    @BindView(R.id.btn_combo)
    public View btn_combo;
    @BindView(R.id.btn_gift)
    public ImageView giftIv;
    @BindView(R.id.ll_flag_label)
    public LinearLayout flagLabelLayout;

    private AvChatMsgAdapter chatMsgAdapter;
    private Guardian guardian;
    /**
     * Holds the cmd values whose incoming notifications are also appended to the chat list;
     * notifications with other cmd values only drive the animations or labels in
     * onNewNotification.
     */
    private List<String> showMsgType = Arrays.asList("live_notice", "videotext", "gift");
    private int showType = 0;//0守护 1亲密度
    /**
     * Remaining free-call seconds, seeded from guardian.freecall; refreshGuardView subtracts from
     * it and shows the result as a time string.
     */
    private long freeCall = 0;
    /**
     * Counts chronometer ticks since the carousel last switched panels, and
     * setGuardIntimacyCarousel resets it to 0 on each switch.
     */
    private int tempInterval = 0;
    /**
     * Current call fee, recomputed on every tick and handed to the gift shop through getSpend.
     */
    private int spend;
    private boolean isGuard = false;
    private boolean muteAudio = false, muteSpeaker = false;
    private SoftKeyBoardUtil softKeyBoardUtil;
    /**
     * Multiplier carried by the next combo gift: it is copied from lastComboGift.multi_amount when
     * the button appears, incremented on each combo send, and reset to 1 when the button hides.
     */
    private int combo;
    /**
     * Gift that the combo button repeats; while it is null, setComboBtnVisibility keeps the button
     * hidden.
     */
    private GiftChatMsg lastComboGift;
    /**
     * Passed to the gift shop on a btn_gift click so that gifts sent or dismissed there feed back
     * into this view's chat list, animations and combo button.
     */
    private GiftShopListener giftShopListener = new GiftShopListener() {
        @Override
        public int getSpend() {
            Log.e("GiftShopListener spend", spend + "");
            return spend;
        }

        @Override
        public void onGiftDismiss(GiftChatMsg sendMsg) {
            // Registers for countdown ticks before showing the button, so timeTv counts down and
            // onCountDownFinish can hide it; lastComboGift must be set first, because
            // setComboBtnVisibility hides the button when it is null.
            CountDownManager.getInstance().addListener(AudioCallControllerView.this);
            lastComboGift = sendMsg;
            setComboBtnVisibility(View.VISIBLE);
        }

        @Override
        public void onSendGiftMsg(GiftChatMsg sendMsg) {
            // A null message from the shop is ignored, which keeps the previous combo gift.
            if (sendMsg == null) {
                return;
            }
            lastComboGift = sendMsg;
            addMsgData(sendMsg);
            showGiftMsgAnim(lastComboGift);
        }
    };

    public AudioCallControllerView(@NonNull Context context) {
        super(context);
    }

    public AudioCallControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioCallControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_audio_call_control;
    }

    @Override
    public void init() {
        super.init();
        // Reads the mute flag back from the SDK but forces the speaker on, so that
        // muteSpeaker=false matches the real audio route before the toggles start flipping it.
        muteAudio = AVChatManager.getInstance().isLocalAudioMuted();
        AVChatManager.getInstance().setSpeaker(true);
        muteSpeaker = false;
        btnSpeaker.setSelected(muteSpeaker);
        btnMute.setSelected(muteAudio);
        LinearLayoutManager chatLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvMsg.setLayoutManager(chatLayoutManager);
        chatMsgAdapter = new AvChatMsgAdapter(getContext());
        rvMsg.setAdapter(chatMsgAdapter);
        vGlobAnim.initShellAnim();
        // The cast needs this view to be hosted in an Activity context; keyboard height changes
        // then arrive in keyBoardShow and keyBoardHide.
        softKeyBoardUtil = new SoftKeyBoardUtil((Activity)getContext());
        softKeyBoardUtil.setListener(this);
    }

    @Override
    public void focusSuccess() {

    }

    @Override
    public void setpresenter(AvCallPresenter avCallPresenter) {

    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void setCallConfig(AvCallConfig attachExt) {
        // The parent stores the config first (this class later reads it as callConfig); a null
        // config leaves all labels untouched.
        super.setCallConfig(attachExt);
        if (attachExt == null) {
            return;
        }
        UserInfo userInfo = attachExt.otherUserInfo;
        JoinInfo joinInfo = attachExt.joinInfo;
        if (joinInfo != null) {
            spend = joinInfo.feeRate;
            guardian = joinInfo.guardian;
            // Only a guardian with isAngel equal to 1 counts as a guard; a null guardian leaves
            // freeCall at 0 and the shell row untouched.
            isGuard = guardian != null && guardian.isAngel == 1;
            if (guardian != null) {
                freeCall = guardian.freecall;
                updateShell(guardian.shellInfo);
            }
        }
        // Assumes a non-null config always carries otherUserInfo, since it is dereferenced here
        // without a check.
        tvNickname.setText(userInfo.nickname);
        if (userInfo.charm != null) {
            tvCharm.setText(getContext().getString(R.string.format_level, userInfo.charm.level));
            charmLayout.setVisibility(VISIBLE);
        }
        if (userInfo.tuhao != null) {
            tvTuhaoLabel.setVisibility(VISIBLE);
            // Guards see the tuhao level as a bare number beside its icon, but only when an icon
            // URL exists; everyone else sees the formatted level text.
            if (isGuard) {
                if (!TextUtils.isEmpty(userInfo.tuhao.icon)) {
                    PicassoUtils.loadImage(userInfo.tuhao.icon, ivLevelLabel);
                    tvTuhaoLabel.setText(String.valueOf(userInfo.tuhao.level));
                    llLevelLabel.setVisibility(VISIBLE);
                }
            } else {
                tvTuhaoLabel.setText(getContext().getString(R.string.format_level, userInfo.tuhao.level));
            }
        }
        tvGuard.setVisibility(isGuard ? VISIBLE : GONE);
        // The same avatar fills both the blurred background and the round head image.
        ImageLoader.loadImage(userInfo.avatar, bgHead);
        ImageLoader.loadImage(userInfo.avatar, ivHead);
    }

    @Override
    public void sendDice(String content) {
        // Sends the dice result and echoes it into the local chat list; needs callConfig with both
        // user infos set.
        addMsgData(NimCustomMsgManager.sendVideoDiceMsg(callConfig.otherUserInfo.userid, content, callConfig.mUserInfo));
    }

    @OnClick({R.id.tv_charm, R.id.tv_tuhao_label, R.id.btn_dice, R.id.btn_msg, R.id.tv_encouter, R.id.btn_speaker, R.id.btn_mute, R.id.iv_mask, R.id.btn_camera_pos, R.id.v_right, R.id.btn_video_real_beauty, R.id.v_left_top, R.id.tv_encouter_tip,
            R.id.btn_endcall, R.id.ll_guard, R.id.btn_recall, R.id.btn_send, R.id.btn_combo, R.id.btn_gift})
    public void onClick(View view) {
        int i = view.getId();
        // The combo button skips ClickThrottle so that rapid taps each send another gift; every
        // other button is throttled.
        if (i == R.id.btn_combo) {
            sendGift();
            return;
        } else if (ClickThrottle.isFastClick()) {
            return;
        } else if (i == R.id.btn_msg) {
            showMsgInput();
        } else if (i == R.id.btn_dice) {
            controlCallback.getDice();
        } else if (i == R.id.btn_speaker) {
            // The local flag and the SDK toggle flip together, so they stay in step only because
            // init set both to a known state.
            muteSpeaker = !muteSpeaker;
            btnSpeaker.setSelected(muteSpeaker);
            AvController.getInstance().toggleSpeaker();
        } else if (i == R.id.btn_mute) {
            muteAudio = !muteAudio;
            btnMute.setSelected(muteAudio);
            AvController.getInstance().toggleMute();
        } else if (i == R.id.btn_gift) {
            SessionCustomization avChatCustomization = SessionHelper.getAvChatCustomization();
            if (avChatCustomization != null) {
                SessionCustomization.GiftButtonClickListener onSendGiftButtonClickListener = avChatCustomization.onSendGiftButtonClickListener;
                if (onSendGiftButtonClickListener != null) {
                    // Hands the current combo gift to the shop before the next line clears it;
                    // hiding the button also sends the combo-end message when a combo was active.
                    onSendGiftButtonClickListener.onClick(getContext(), callConfig.otherUserInfo.userid, lastComboGift, MsgUserInfo.from(callConfig.otherUserInfo), giftShopListener);
                    CountDownManager.getInstance().removeListener(this);
                    setComboBtnVisibility(View.GONE);
                }
            }
        } else if (i == R.id.btn_send) {
            final String content = etInput.getText().toString();
            // Empty text is dropped without a request.
            if ("".equals(content)) {
                return;
            }
            if (callConfig == null || callConfig.otherUserInfo == null || callConfig.mUserInfo == null) {
                return;
            }
            // The server send comes first, with a timestamp in seconds; the NIM video text message
            // is posted and shown only after onSafeNext reports success.
            Observable<SendMsgResult> observable = ApiRepository.sendPrivateMessage(callConfig.otherUserInfo.userid, content, String.valueOf(System.currentTimeMillis() / 1000), MsgTypeEnum.text.name(), 2);
            // A null observable means no request was made, so the keyboard is simply closed.
            if (observable == null) {
                hideInputMethod();
                return;
            }
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toFlowable(BackpressureStrategy.BUFFER).subscribe(new ResponseCallback<SendMsgResult>() {
                @Override
                public void onError(String msg) {
                    ToastUtils2.showToast(msg);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    hideInputMethod();
                }

                @Override
                public void onSafeNext(SendMsgResult sendMsgResult) {
                    VideoTextMsg msg = NimCustomMsgManager.sendVideoTextMessage(callConfig.otherUserInfo.userid, content, callConfig.mUserInfo);
                    addMsgData(msg);
                    etInput.getText().clear();
                }
            });
        } else if (i == R.id.btn_endcall) {
            if (controlCallback != null) {
                controlCallback.closeActivity();
            }
        } else if (i == R.id.ll_guard) {
            // Only a non-guard can start the become-guard flow from the guard panel.
            if (!isGuard && callConfig.otherUserInfo != null) {
                GuardUtils.requestGuardCondition((Activity) getContext(), callConfig.otherUserInfo.userid);
            }
        }
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Elapsed milliseconds since the base set in onUserJoin.
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        int minute = (int) (time / 1000 / 6);// 60后得到 min的单位，之后就是 再除以 10得到当前分钟的数值
        if (callConfig != null) {
            if (callConfig.joinInfo != null) {
                // Bills per started minute: time/60 is integer division, so 61000 ms gives 1016,
                // then 1.016, which rounds up to 2 minutes times feeRate; exactly 60000 ms gives
                // 1, and 0 ms gives 0.
                spend = (int) Math.ceil(Math.ceil(time / 60) / (double) 1000) * callConfig.joinInfo.feeRate;
            }
            // Integer math on six-second units: at 90 s, minute is 15, and with videoRate 20 the
            // point is 15*20/10 = 30; nothing is shown until the point is positive. This line
            // needs mUserInfo to be non-null.
            int point = minute * callConfig.mUserInfo.videoRate / 10;
            if (point > 0) {
                tvJifen.setText(getContext().getString(R.string.format_jifen, String.valueOf(point)));
            }
        }
        if (controlCallback != null) {
            controlCallback.countTime();
        }
        // Runs on every tick regardless of config, so the carousel timing depends only on tick
        // count.
        tempInterval += 1;
        if (guardian != null && isGuard) {
            // A guard with free seconds left, and any non-guard, rotate between the panels; a
            // guard whose freecall is 0 stays pinned on the intimacy panel.
            if (guardian.freecall > 0) {
                setGuardIntimacyCarousel();
            } else {
                showType = 1;
                refreshGuardView(tempInterval, false);
            }
        } else {
            setGuardIntimacyCarousel();
        }
    }

    private void setGuardIntimacyCarousel() {
        // In the guard panel, each tick subtracts 1 from freeCall; at the 30th tick it switches to
        // intimacy and resets the counter, and the same refresh call then shows intimacy at once.
        if (showType == 0) {
            if (tempInterval == 30) {
                showType = 1;
                tempInterval = 0;
            }
            refreshGuardView(1, true);
        } else {
            // In the intimacy panel nothing changes until the 15th tick; it then returns to the
            // guard panel and subtracts those 15 seconds from freeCall in one step, before
            // resetting the counter.
            if (tempInterval == 15) {
                showType = 0;
                refreshGuardView(tempInterval, true);
                tempInterval = 0;
            }
        }
    }

    private void updateShell(@Nullable final ChatShellInfo shellInfo) {
        // Can be reached from setCallConfig or a notification; returns early if the view isn't
        // bound.
        if (llShell == null) {
            return;
        }
        // A missing info or icon hides the whole shell row.
        if (shellInfo == null || shellInfo.icon == null) {
            llShell.setVisibility(GONE);
            return;
        }
        llShell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionRouter actionRouter = RouterHolder.getRouter();
                if (actionRouter != null) {
                    // Opens location_url only when a router has been registered.
                    LinkRouter.openLink((Activity) getContext(), shellInfo.location_url);
                }
            }
        });
        tvShell.setText(shellInfo.text);
        IconInfo iconInfo = shellInfo.icon;
        ViewGroup.LayoutParams layoutParams = ivShell.getLayoutParams();
        // Keeps the icon's aspect ratio at a fixed 14 dp height, e.g. w 40 and h 20 give twice the
        // height as width. Multiplying before dividing keeps integer precision; a zero h falls
        // back to wrap_content.
        layoutParams.width = iconInfo.h != 0 ? ScreenUtils.dp2px(14.0f) * iconInfo.w / iconInfo.h : ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ScreenUtils.dp2px(14.0f);
        ivShell.setLayoutParams(layoutParams);
        // Loads the icon only after its size is set, so it is drawn into the computed box.
        ImageLoader.loadImage(iconInfo.url, ivShell);
        llShell.setVisibility(VISIBLE);
    }

    private void refreshGuardView(int freeTime, boolean showIntimacy) {
        if (showType == 0) {
            // Guard icon and free-time text reflect isGuard; the text is hidden for non-guards
            // even though freeCall still counts down.
            ivGuard.setImageResource(isGuard ? R.drawable.avchat_guard : R.drawable.avchat_guard_n);
            tvDesc.setVisibility(isGuard ? VISIBLE : GONE);
            freeCall -= freeTime;
            tvDesc.setText(String.valueOf(TimeUtil.secToTime((int) freeCall)));
            // Swaps panels only when the guard panel is currently gone; with showIntimacy true it
            // shows guard and hides intimacy.
            if (llGuard.getVisibility() == GONE) {
                if (showIntimacy) {
                    llGuard.setVisibility(VISIBLE);
                    llIntimacy.setVisibility(GONE);
                } else {
                    if (llGuard.getVisibility() == GONE) {
                        llIntimacy.setVisibility(GONE);
                    }
                    if (llIntimacy.getVisibility() == VISIBLE) {
                        llIntimacy.setVisibility(GONE);
                    }
                }
            }
        } else {
            if (guardian != null) {
                // The intimacy text shows the score kept on guardian, which updateGuardScore also
                // writes.
                tvIntimacyDesc.setText(String.valueOf(guardian.guardscore));
            }
            // With showIntimacy true, the panels are swapped outright; otherwise (the pinned guard
            // case) each is corrected only if it is in the wrong state.
            if (showIntimacy) {
                llGuard.setVisibility(GONE);
                llIntimacy.setVisibility(VISIBLE);
            } else {
                if (llGuard.getVisibility() == VISIBLE) {
                    llGuard.setVisibility(GONE);
                }
                if (llIntimacy.getVisibility() == GONE) {
                    llIntimacy.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * 这里可以接收自定义消息
     */
    @Override
    public void onNewNotification(BaseCustomMsg customNotification) {
        if (customNotification == null) {
            return;
        }
        // A message whose cmd is listed goes into the chat, and it can also match one of the type
        // branches below; for example, a gift is both listed and animated. Only the first matching
        // type branch runs.
        if (showMsgType.contains(customNotification.cmd)) {
            addMsgData(customNotification);
        }
        if (customNotification instanceof GiftChatMsg) {
            showGiftMsgAnim((GiftChatMsg) customNotification);
        } else if (customNotification instanceof GiftPrizeMsg) {
            addGiftPrizeMsg((GiftPrizeMsg) customNotification);
        } else if (customNotification instanceof GiftBarrageMsg) {
            addBarrageModel(((GiftBarrageMsg) customNotification).barrage);
        } else if (customNotification instanceof BarrageMsg) {
            addBarrageModel(((BarrageMsg) customNotification).barrage);
        } else if (customNotification instanceof UpdateguardscoreMsg) {
            updateGuardScore(((UpdateguardscoreMsg) customNotification).guardscore);
        } else if (customNotification instanceof UpdateShellMsg) {
            updateShell(((UpdateShellMsg) customNotification).shellInfo);
        }
    }

    private void addMsgData(BaseCustomMsg msgData) {
        if (chatMsgAdapter == null) {
            return;
        }
        // Scrolls to the newest item only once there are more than 4; for example, adding the 5th
        // message scrolls to index 4.
        chatMsgAdapter.addData(msgData);
        if (chatMsgAdapter.getItemCount() > 4) {
            rvMsg.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
        }
    }

    private void addBarrageModel(BarrageInfo barrageInfo) {
        if (vGlobAnim != null) {
            vGlobAnim.addBarrageAnim(barrageInfo);
        }
    }

    // 添加礼物中奖动画消息
    private void addGiftPrizeMsg(GiftPrizeMsg giftPrizeMsg) {
        if (vGlobAnim != null) {
            vGlobAnim.addGiftPrizeAnim(giftPrizeMsg);
        }
    }


    @Override
    public void onUserJoin(String account) {
        if (avchatVideoTime == null) {
            return;
        }
        // The timer counts from the moment the other user joins; a second call resets the base,
        // which restarts the fee, point and carousel math from zero time.
        avchatVideoTime.setOnChronometerTickListener(this);
        avchatVideoTime.setBase(SystemClock.elapsedRealtime());
        avchatVideoTime.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops ticks, then releases the keyboard, countdown and callback references so no later
        // event touches this detached view.
        super.onDetachedFromWindow();
        if (avchatVideoTime != null) {
            avchatVideoTime.stop();
        }
        if (softKeyBoardUtil != null) {
            softKeyBoardUtil.setListener(null);
        }
        CountDownManager.getInstance().removeListener(this);
        controlCallback = null;
    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityResume() {
        // Restarts the shell animation when the activity comes back to the foreground.
        if (vGlobAnim != null) {
            vGlobAnim.initShellAnim();
        }
    }

    @Override
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input field's window token, so it works whichever view currently holds focus in
        // that window.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    private void showMsgInput() {
        // Replaces the function bar with the input bar and asks for the keyboard; keyBoardShow
        // then positions the input bar above it.
        etInput.requestFocus();
        inputBar.setVisibility(View.VISIBLE);
        functionBar.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
    }

    private void showGiftMsgAnim(GiftChatMsg giftChatMsg) {
        if (vGlobAnim != null) {
            vGlobAnim.showGiftAnim(giftChatMsg);
        }
    }

    private void updateGuardScore(int guardscore) {
        // A score update is ignored when no guardian came with the call; otherwise it is stored so
        // later carousel refreshes keep the new value.
        if (guardian != null) {
            guardian.guardscore = guardscore;
            tvIntimacyDesc.setText(String.valueOf(guardian.guardscore));
        }
    }

    @Override
    public void keyBoardShow(int height) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inputBar.getLayoutParams();
        //计算输入框marginbottom
        layoutParams.bottomMargin = height;
        inputBar.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams rvParams = (ViewGroup.MarginLayoutParams) rvMsg.getLayoutParams();
        // Keeps the chat list 50 dp above the keyboard top so the input bar doesn't cover the last
        // messages.
        rvParams.bottomMargin = height + ScreenUtils.dp2px(getContext(), 50);
        rvMsg.setLayoutParams(rvParams);
    }

    @Override
    public void keyBoardHide(int height) {
        // Restores the function bar and the list's default 50 dp margin; the input bar keeps its
        // old margin but is hidden.
        inputBar.setVisibility(View.GONE);
        functionBar.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams rvParams = (ViewGroup.MarginLayoutParams) rvMsg.getLayoutParams();
        rvParams.bottomMargin = ScreenUtils.dp2px(getContext(), 50);
        rvMsg.setLayoutParams(rvParams);
    }

    @Override
    public void onCountDownTicks(long totalSecond) {
        // Shows the seconds left in the combo window.
        timeTv.setText(String.valueOf(totalSecond));
    }

    @Override
    public void onCountDownFinish() {
        // When the countdown ends, the combo closes: the end message is sent and the gift is
        // cleared.
        setComboBtnVisibility(View.GONE);
    }

    /**
     * 发送连击礼物
     */
    private void sendGift() {
        // Does nothing unless a gift was armed by onGiftDismiss.
        if (lastComboGift == null) {
            return;
        }
        MyAccount account = ChargeRepository.getAccount();
        int price = lastComboGift.info.gift.price;
        // Checks the locally cached gold balance, not a server balance; if gold is too low, a tip
        // is shown and nothing is sent.
        if (account.gold < price) {
            GiftComboManager.getInstance().showTip(getContext().getString(com.dalretec.apppublicmodule.R.string.gold_not_enough), "sendgift", "call");
            return;
        }
        // Deducts and saves the balance before sending, so quick repeated taps see the reduced
        // gold.
        account.gold -= price;
        ChargeRepository.saveAccount(account);
        // For example, if the button was shown with multi_amount 3, combo becomes 4 and this send
        // carries 4.
        combo++;
        lastComboGift.multi_amount = combo;
        NimCustomMsgManager.sendGiftMsg(lastComboGift, "call", SessionTypeEnum.P2P);
        // Restarts the countdown, so each tap extends the combo window.
        CountDownManager.getInstance().start();
        addMsgData(lastComboGift);
        showGiftMsgAnim(lastComboGift);
    }

    /**
     * 设置礼物按钮显示状态
     */
    private void setComboBtnVisibility(int visibility) {
        // Without a gift, the button is always hidden, whatever visibility was requested, and no
        // end message is sent.
        if (lastComboGift == null) {
            btn_combo.setVisibility(View.GONE);
            return;
        }
        if (visibility == View.VISIBLE) {
            // Showing the button continues from the gift's current multiplier and loads its image
            // into the button.
            combo = lastComboGift.multi_amount;
            ImageLoader.loadImage(lastComboGift.info.gift.src, giftIv);
        } else {
            // Any non-VISIBLE value closes the combo: it sends the end message, drops the gift and
            // resets combo to 1.
            NimCustomMsgManager.sendComboEndMsg(lastComboGift);
            lastComboGift = null;
            combo = 1;
        }
        btn_combo.setVisibility(visibility);
    }
}
