/*
 * Runs a club chat room for one team session whose setup arrives as JSON in the launching intent's
 * "data" extra. initDo parses that setup, wires the message list, the @-mention manager and the
 * input panel, then creates the presenter, which loads club info, session data and config and
 * answers through the show* and send* callbacks. Outgoing text goes through
 * presenter.requestSendMessage, and only on success is it sent through the NIM SDK and appended to
 * the list. Shared fields connect the flows: isMyTeam gates every send, targetUser carries a
 * chosen user from the profile dialog into report and block actions, and pendingGiftMsg carries a
 * combo gift between gift dialogs and the countdown.
 */
package com.jaltarel.gchat.module.club.activity;

import app.api.ApiService;

import app.imagepicker.ScreenUtils;
import util.CountDownManager;
import app.util.NetworkUtils;
import app.util.StatusBarUtil;
import app.util.GsonUtils;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.ait.AitUserInfo;
import com.netease.nim.uikit.business.session.activity.PersonalInfoDialog;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.nim.uikit.rabbit.custommsg.msg.BarrageMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ClubAutoBrokenMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ClubCloseMicMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftBarrageMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TeamJoinMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TeamKickOutMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.ManagerMenuItemInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.ReportReason;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.avclub.ClubNoticeInfo;
import com.dalretec.modellib.data.model.avclub.ClubOwnerInfo;
import com.dalretec.modellib.data.model.avclub.ClubSessionData;
import com.dalretec.modellib.data.model.club.ClubInfo;
import com.dalretec.modellib.data.model.club.ClubInitInfo;
import com.dalretec.modellib.data.model.live.LiveCommonInfo;
import com.dalretec.modellib.data.model.live.LiveRoleEnum;
import com.dalretec.modellib.data.model.msg.NimMsgUserInfo;
import com.dalretec.modellib.data.model.msg.SendMsgMessages;
import com.jaltarel.gchat.dialog.ErrorCode207Dialog;
import com.jaltarel.gchat.dialog.gift.GiftShopDialog;
import com.jaltarel.gchat.module.club.ClubInputPanel;
import com.jaltarel.gchat.module.live.dialog.LiveRankDialog;
import com.jaltarel.gchat.mvp.presenter.ClubAvActivityPresenter;

import manager.ChatInitManager;
import app.manager.IconConfigManager;
import app.manager.OverlayNotifyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import image.ImageLoader;

import app.social.view.ChatView;

import app.dialog.LoadingDialog;

import menu.ManagerMenuDialog;

import app.browser.ActivityRouter;

/**
 * Serves as the presenter's view, the message list's module proxy, the input panel's callback, a
 * countdown listener and a dialog result listener. Most of these callbacks read clubInitInfo or
 * presenter, so they rely on initDo having run first.
 */
public class ClubAvActivity extends BaseTeamActivity implements ModuleProxy, ClubInputPanel.InputCallback, ChatView, CountDownManager.CountDownListener, BaseDialogFragment.ResultListener, AitManager.AitJumpListener {

    @BindView(R.id.rlRoot)
    public View rlRoot;
    @BindView(R.id.bottom_rl)
    public ViewGroup bottom_rl;
    @BindView(R.id.container)
    public ViewGroup container;
    @BindView(R.id.iv_level)
    public ImageView iv_level;
    @BindView(R.id.tv_manager_tips)
    public TextView tv_manager_tips;
    @BindView(R.id.tv_level)
    public TextView tv_level;
    @BindView(R.id.rl_apply)
    public RelativeLayout rl_apply;
    @BindView(R.id.iv_host)
    public ImageView iv_host;
    @BindView(R.id.globalAnimView)
    public GlobalAnimView globalAnimView;
    @BindView(R.id.inputPanel)
    public ClubInputPanel inputPanel;
    @BindView(R.id.messageListView)
    public RecyclerView messageListView;
    /**
     * Parsed from the intent in initDo, and the activity finishes if parsing yields null. Its
     * roomId is used as the team session id for messages, presenter calls and routing.
     */
    public ClubInitInfo clubInitInfo;
    public ClubOwnerInfo ownerInfo;
    public InitConfig initConfig;
    public ClubAvActivityPresenter presenter;

    public UserInfo currentUser;
    public UserInfo targetUser;

    public MessageListPanelEx messageListPanel;

    /**
     * Set in showClubInfo by comparing the current user's id with the club owner's userid. It
     * controls the apply-list area and the manager tips.
     */
    public boolean isOwner;

    /**
     * Stays false until showTeam reports membership. While it is false, sendText, sendMessage and
     * sendRedPacketMessage show a toast and send nothing.
     */
    public boolean isMyTeam = false;
    public LoadingDialog loadingDialog;
    /**
     * Combo gift left over when the gift dialog closes. The next GiftShopDialog receives it once,
     * and onCountDownFinish drops it.
     */
    public GiftChatMsg pendingGiftMsg;

    public String autoBrokenTip;
    public AitManager aitManager;
    /**
     * Passed as the anchor to the message list panel, both when it is built and when it is
     * reloaded.
     */
    public IMMessage anchorMessage;

    /**
     * getSpend reports 0 and sent gifts need no handling here. Only dismissal matters: it keeps
     * the unfinished combo and starts listening to the shared countdown so the combo can expire.
     */
    public GiftShopListener giftShopListener = new GiftShopListener() {
        @Override
        public int getSpend() {
            return 0;
        }

        @Override
        public void onSendGiftMsg(GiftChatMsg msg) {

        }

        @Override
        public void onGiftDismiss(GiftChatMsg pendingMsg) {
            // The listener is added on each dismissal and removed in onDestroy, so the activity
            // stays registered with the singleton until it is destroyed.
            CountDownManager.getInstance().addListener(ClubAvActivity.this);
            pendingGiftMsg = pendingMsg;
        }
    };

    /**
     * Offers two actions on targetUser: report, and a block or unblock toggle. It does nothing
     * until onDialogResult has set targetUser.
     */
    public final void reportUser() {
        if (targetUser == null) {
            return;
        }
        // A value of 1 means blocked. The value is captured once, so the label and the action both
        // use the state read when the sheet was built.
        final boolean isBlocked = targetUser.realmGet$blocked() == 1;

        new ActionSheetDialog(this).build()
                .addItem("举报", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener2() {
                    @Override
                    public void onClick(int index) {
                        showReportDialog();
                    }
                }).addItem(isBlocked ? "取消拉黑" : "拉黑", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener2() {
            @Override
            public void onClick(int index) {
                toBlackList(isBlocked);
            }
        }).show();
    }

    @Override
    public void initView() {

    }

    @Override
    public void showClubInfo(ClubInfo clubInfo) {
        // currentUser must already be set. initDo assigns it before the presenter's first load
        // call.
        isOwner = currentUser.realmGet$userid().equals(clubInfo.clubInfo.userid);
        rl_apply.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        // The flag counts as enabled only when new_audit is exactly "1". For example, an owner
        // with "1" sees the tips, while "0" or null hides them.
        setInputEnabled("1".equals(clubInitInfo.new_audit));

    }

    @Override
    public void showClubNotice(ClubNoticeInfo clubNoticeInfo) {

    }

    @Override
    public void showGreetText(String content) {

    }

    @Override
    public void showTipText(String content) {

    }

    @Override
    public void showClubSession(ClubSessionData clubSessionData) {
        // The previous ownerInfo is replaced even when the new value is null, in which case the
        // host avatar is left unchanged.
        ownerInfo = clubSessionData.ownerInfo;
        if (ownerInfo != null) {
            ImageLoader.loadImage(ownerInfo.avatar, iv_host);
        }
        if (clubSessionData.level_info != null) {
            // The level icon is looked up by its key in the shared icon config. No image is loaded
            // if the key is not found.
            IconInfo iconInfo = IconConfigManager.getInstance().findIcon(clubSessionData.level_info.level_icon);
            if (iconInfo != null) {
                ImageLoader.loadImage(iconInfo.realmGet$url(), iv_level, ImageView.ScaleType.FIT_CENTER);
            }
            // An empty or null grade is shown as "0". Otherwise the grade string is shown as
            // given, for example "12".
            tv_level.setText(String.format("积分: %s", android.text.TextUtils.isEmpty(clubSessionData.level_info.grade) ? "0" : clubSessionData.level_info.grade));
        }
    }

    @Override
    public void setInputEnabled(boolean isEnabled) {
        // The tips show only when the user is the owner and the flag is on. INVISIBLE keeps their
        // layout space, so nothing shifts when they toggle.
        tv_manager_tips.setVisibility(isOwner && isEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        // Instead of hiding any indicator, the room data for roomId is reloaded.
        presenter.reloadRoomData(clubInitInfo.roomId);
    }

    @OnClick({R.id.iv_close, R.id.tv_manager, R.id.tv_rank, R.id.ivSetting})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_manager:
                ActivityRouter.openClubApplyList(this, clubInitInfo.roomId);
                // Opening the apply list also hides the manager tips until showClubInfo turns them
                // on again.
                setInputEnabled(false);
                break;
            case R.id.tv_rank:
                LiveCommonInfo liveCommonInfo = new LiveCommonInfo();
                liveCommonInfo.msgroomId = clubInitInfo.roomId;
                liveCommonInfo.role = LiveRoleEnum.Audience.role;
                // The room id goes in as msgroomId with the audience role, and this activity is
                // passed as the dialog's callback.
                LiveRankDialog.showRankDialog(this, 6, liveCommonInfo, this);
                break;
            case R.id.ivSetting:
                ActivityRouter.openClubInfo(this, clubInitInfo.roomId);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        // The flag must be cleared before the base class applies status bar styling with the
        // returned layout.
        isStatusBarTextBlack = false;
        StatusBarUtil.setSemiTransparentStatusBar(this);
        return R.layout.activity_club_av;
    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    @Override
    public void initDo() {
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // Both a missing extra and malformed JSON end up with a null clubInitInfo, which the
            // next check handles.
            clubInitInfo = GsonUtils.fromJson(getIntent().getStringExtra("data"), ClubInitInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (clubInitInfo == null) {
            ToastUtils2.showToast("获取初始化群信息失败！");
            finish();
            return;
        }
        loadingDialog = new LoadingDialog(this);

        // Binds the message container to roomId as a Team session, with this activity as the
        // module proxy.
        final Container imContainer = new Container(this, clubInitInfo.roomId, SessionTypeEnum.Team, this);
        // The panel is created only once. A later initDo call reloads the existing panel instead
        // of building a second one.
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(imContainer, rlRoot, anchorMessage, false, false);
        } else {
            messageListPanel.reload(imContainer, anchorMessage);
        }
        // The mention manager and the input panel are wired both ways. The manager watches typed
        // text, and it reports mention changes back to the panel.
        aitManager = new AitManager(this, clubInitInfo.roomId, false, this);
        inputPanel.setTextWatcher(aitManager);
        aitManager.setTextChangeListener(inputPanel);
        inputPanel.setInputCallBack(this);
        inputPanel.setClubInfo(clubInitInfo, false);
        ChatInitManager.init();

        // Must be assigned before the presenter loads start, because showClubInfo and playJoinAnim
        // read it.
        currentUser = ApiService.getCurrentUser();
        presenter = new ClubAvActivityPresenter(this);
        presenter.attachView();
        presenter.loadClubInfo(clubInitInfo.roomId);
        presenter.loadSessionData(clubInitInfo.roomId);
        // Must come after the presenter is created, because sendTipsMessage calls
        // presenter.loadInitConfig.
        sendTipsMessage();
    }


    public void sendTipsMessage() {
        presenter.loadInitConfig();
        if (!TextUtils.isEmpty(clubInitInfo.chatTips)) {
            TipsTextMsg tipsTextMsg = new TipsTextMsg();
            tipsTextMsg.msg = clubInitInfo.chatTips;
            // Builds a local custom message that appears as incoming from roomId with a success
            // status and no unread count. It goes straight to the list panel and never passes
            // through the presenter's send request.
            IMMessage message = MessageBuilder.createCustomMessage(NimUIKit.getAccount(), SessionTypeEnum.P2P, tipsTextMsg);
            message.setDirect(MsgDirectionEnum.In);
            message.setFromAccount(clubInitInfo.roomId);
            message.setStatus(MsgStatusEnum.success);
            CustomMessageConfig customMessageConfig = new CustomMessageConfig();
            customMessageConfig.enableUnreadCount = false;
            message.setConfig(customMessageConfig);
            messageListPanel.onMsgSend(message);
        }
        // Runs whether or not a tips message was added.
        playJoinAnim();
    }

    /**
     * For gender 1, the animation needs a tuhao level of at least 6, which is sent as wealth. Any
     * other gender needs a charm level of at least 6. Charm is attached whenever it exists. For
     * example, gender 1 with tuhao 7 and charm 3 sends wealth "7" and charm "3", while gender 2
     * with charm 5 plays nothing.
     */
    public final void playJoinAnim() {
        if (currentUser != null) {
            TeamJoinMsg teamJoinMsg = new TeamJoinMsg();
            NimMsgUserInfo nimMsgUserInfo = new NimMsgUserInfo();
            if (currentUser.realmGet$gender() == 1) {
                if (currentUser.realmGet$tuhao() == null) {
                    return;
                }
                if (currentUser.realmGet$tuhao().realmGet$level() >= 6) {
                    nimMsgUserInfo.wealth = String.valueOf(currentUser.realmGet$tuhao().realmGet$level());
                } else {
                    return;
                }
            } else {
                if (currentUser.realmGet$charm() == null) {
                    return;
                }
                if (currentUser.realmGet$charm().realmGet$level() < 6) {
                    return;
                }
            }
            if (currentUser.realmGet$charm() != null) {
                nimMsgUserInfo.charm = String.valueOf(currentUser.realmGet$charm().realmGet$level());
            }
            nimMsgUserInfo.userid = currentUser.realmGet$userid();
            nimMsgUserInfo.nickname = currentUser.realmGet$nickname();
            nimMsgUserInfo.gender = currentUser.realmGet$gender();
            teamJoinMsg.userinfo = nimMsgUserInfo;
            globalAnimView.joinRoomAnim(teamJoinMsg);
        }
    }

    @Override
    public void showInitConfig(InitConfig initConfig) {
        this.initConfig = initConfig;
    }

    @Override
    public void showHistoryMessages(List<IMMessage> historyMessages) {
        if (messageListPanel == null) {
            return;
        }
        List<IMMessage> showMessage = new ArrayList<>();
        boolean incoming = false;
        for (IMMessage message : historyMessages) {
            if (message != null && message.getAttachment() != null) {
                MsgAttachment attachment = message.getAttachment();
                // Only the user's own messages get this processing. Gifts replay their animation,
                // and dice texts are tagged in the local extension so the list can recognise them.
                if (messageListPanel.isMyMessage(message)) {
                    if (attachment instanceof GiftChatMsg) {
                        GiftChatMsg giftChatMsg = (GiftChatMsg) attachment;
                        globalAnimView.showGiftAnim(giftChatMsg);
                    } else if (attachment instanceof CommonTextMsg) {
                        if ("LIVE_DICE".equals(((CommonTextMsg) attachment).text_ext)) {
                            // mark dice messages locally
                            Map<String, Object> map = message.getLocalExtension();
                            // A message without a local extension gets a new map, so the tag is
                            // never dropped.
                            if (map == null) {
                                map = new HashMap<>();
                            }
                            map.put("tag_dice", "tag_dice");
                            message.setLocalExtension(map);
                        }
                    }
                }
            }
            // The filter is applied again outside the attachment check, so the user's own plain
            // messages are also shown. If nothing passes, an empty list is passed on with incoming
            // false.
            if (messageListPanel.isMyMessage(message)) {
                showMessage.add(message);
                incoming = true;
            }
        }
        messageListPanel.onIncomingMessage(showMessage, incoming);
    }

    @Override
    public void showCustomMessage(BaseCustomMsg msg) {
        // Ignores messages once the activity is finishing, so no animation or dialog starts on a
        // closing screen.
        if (isFinishing()) {
            return;
        }
        // Type checks run before the cmd checks. A message matching a type branch is never
        // examined by cmd.
        if (msg instanceof GiftPrizeMsg) {
            globalAnimView.addGiftPrizeAnim((GiftPrizeMsg) msg);
        } else if (msg instanceof GiftBarrageMsg) {
            globalAnimView.addBarrageAnim(((GiftBarrageMsg) msg).barrage);
        } else if (msg instanceof BarrageMsg) {
            globalAnimView.addBarrageAnim(((BarrageMsg) msg).barrage);
        } else if (msg instanceof TeamKickOutMsg) {
            TeamKickOutMsg kickOutMsg = (TeamKickOutMsg) msg;
            List<String> userids = kickOutMsg.userids;
            // Only a kick list that contains the current user's id closes the room, after a toast
            // showing the server's text.
            if (userids != null && userids.contains(currentUser.realmGet$userid())) {
                ToastUtils2.showToast(kickOutMsg.msg);
                finish();
            }
        } else if (msg instanceof ClubAutoBrokenMsg) {
            ClubAutoBrokenMsg clubAutoBrokenMsg = (ClubAutoBrokenMsg) msg;
            autoBrokenTip = "";
            // Code "200" shows a normal toast and "201" uses showToastInternal with true. Any
            // other code needs a button. With a button it opens a one-button error dialog, and
            // without one it does nothing.
            if (String.valueOf(200).equals(clubAutoBrokenMsg.code)) {
                ToastUtils2.showToast(clubAutoBrokenMsg.content);
            } else if (String.valueOf(201).equals(clubAutoBrokenMsg.code)) {
                ToastUtils2.showToastInternal(clubAutoBrokenMsg.content, true);
            } else {
                if (clubAutoBrokenMsg.button == null) {
                    return;
                }
                ErrorDialogInfo errorDialogInfo = new ErrorDialogInfo();
                errorDialogInfo.content = clubAutoBrokenMsg.content;
                errorDialogInfo.button = new ArrayList<>();
                errorDialogInfo.button.add(clubAutoBrokenMsg.button);
                new ErrorCode207Dialog().setDialogInfo(errorDialogInfo).show(getSupportFragmentManager(), null);
            }
        } else if ("endmicrophone".equals(msg.cmd)) {
            // This branch treats a message with this cmd as a ClubCloseMicMsg. The toast appears
            // only when its roomId matches this room.
            ClubCloseMicMsg clubCloseMicMsg = (ClubCloseMicMsg) msg;
            if (clubInitInfo != null && !TextUtils.isEmpty(clubInitInfo.roomId) && clubInitInfo.roomId.equals(clubCloseMicMsg.roomId)) {
                ToastUtils2.showToast(clubCloseMicMsg.msg);
            }
        } else if ("location_lock".equals(msg.cmd)) {
            // location lock messages need no handling on this screen
        }
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void sendText(String text, int giftType) {
        // A user who is not a member of the team cannot send, and is told so with a toast.
        if (!isMyTeam) {
            // not in this team
            ToastUtils2.showToastRes(R.string.team_send_message_not_allow);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.showToast(getString(com.netease.yunxin.nertc.nertcvideocall.R.string.network_is_not_available));
            return;
        }
        List<AitUserInfo> list = null;
        // Type 3 sends a request with no text and no mentions. Every other type sends the typed
        // text together with the current mention list.
        if (3 == giftType) {
            presenter.requestSendMessage(clubInitInfo.roomId, giftType, null, null);
        } else {
            if (aitManager != null) {
                list = aitManager.getAllAitUserInfo();
            }
            presenter.requestSendMessage(clubInitInfo.roomId, giftType, list, text);
        }
    }

    /**
     * Only the message's text is forwarded, as type 0 with the current mentions. The IMMessage
     * itself is not sent here, and false is returned on every path.
     */
    @Override
    public boolean sendMessage(IMMessage msg) {
        if (!isMyTeam) {
            ToastUtils2.showToastRes(R.string.team_send_message_not_allow);
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.showToast(getString(com.netease.yunxin.nertc.nertcvideocall.R.string.network_is_not_available));
            return false;
        }
        List<AitUserInfo> list = null;
        String content = msg.getContent();
        if (aitManager != null) {
            list = aitManager.getAllAitUserInfo();
        }
        presenter.requestSendMessage(clubInitInfo.roomId, 0, list, content);
        return false;//由presenter发送
    }

    /**
     * Like sendMessage, except that the mention list comes from the caller's robotTag rather than
     * the mention manager.
     */
    @Override
    public boolean sendRedPacketMessage(IMMessage msg, List<AitUserInfo> robotTag) {
        if (!isMyTeam) {
            // not in this team
            ToastUtils2.showToastRes(R.string.team_send_message_not_allow);
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.showToast(getString(com.netease.yunxin.nertc.nertcvideocall.R.string.network_is_not_available));
            return false;
        }
        String content = msg.getContent();
        presenter.requestSendMessage(clubInitInfo.roomId, 0, robotTag, content);
        return false;
    }

    @Override
    public void sendFailWithBlackList(int code, IMMessage msg) {
        if (messageListPanel == null) {
            return;
        }
        // Only code 7101 is handled. The failed message is marked a success and saved, so it shows
        // no error, and a local tip explains the block list.
        if (code == 7101) {
            // sendMessage failed, the account is in black list
            msg.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(msg);
            messageListPanel.refreshMessageList();

            // show blackList tip
            final IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent(getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }

    @Override
    public void goAitActivity() {
        // Request code 10 routes the picked member back through onActivityResult into the mention
        // manager.
        startActivityForResult(new Intent(this, ClubMemberActivity.class).putExtra("data", getRoomId()), 10);
    }

    @Override
    public void sendMsgHint(SendMsgMessages sendMsgMessages) {
        if (sendMsgMessages != null && clubInitInfo != null) {
            // Copies the new chat_screen and chat_top values into clubInitInfo, so that any later
            // reader of the object sees them, then refreshes the input hint.
            clubInitInfo.chat_screen = sendMsgMessages.chat_screen;
            clubInitInfo.chat_top = sendMsgMessages.chat_top;
            inputPanel.updateHint(clubInitInfo);
        }
    }

    @Override
    public void sendDiceMsgSuccess() {
        // After a successful dice send, the dice button is re-enabled 3000 ms later. After a
        // failure it is reset at once.
        inputPanel.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputPanel.resetDiceButton();
            }
        }, 3000L);
    }

    @Override
    public void sendDiceMsgFail() {
        inputPanel.resetDiceButton();
    }

    @Override
    public void sendMsgRequestFail() {

    }

    @Override
    public void sendMsgRequestSuccess(IMMessage message) {
        //send message success
        message.setConfig(new CustomMessageConfig());
        presenter.sendMsgByNim(message);
        messageListPanel.onMsgSend(message);
        if (aitManager != null) {
            aitManager.reset();
        }
    }

    @Override
    public void showAsLocalMsg(IMMessage message) {
        // The message is stored only locally with the unread count off, then the list scrolls to
        // show it.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
        if (aitManager != null) {
            aitManager.reset();
        }
        // update ui
        messageListPanel.scrollToBottom();
    }

    @Override
    public void showTeam(final Team team) {
        // isMyTeam is overwritten on every call. The presenter is told only when the user has
        // joined, never when they have left.
        if (isMyTeam = team.isMyTeam()) {
            presenter.setTeamJoined(true);
        }
    }

    @Override
    public void showPersonalInfo(String userId) {
        // Opens the profile dialog for the room with scene 3. Its choices come back through
        // onDialogResult.
        new PersonalInfoDialog().setFriendId(userId).setMessageId(clubInitInfo.roomId).setScene(3).setResultListener(this).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onMemberJoin(BaseCustomMsg baseCustomMsg) {
        // The message is treated as a TeamJoinMsg, and scene_type 2 marks it as another member's
        // join rather than the local join from playJoinAnim.
        TeamJoinMsg teamJoinMsg = (TeamJoinMsg) baseCustomMsg;
        teamJoinMsg.scene_type = 2;
        globalAnimView.joinRoomAnim(teamJoinMsg);
    }

    @Override
    public void takeSnapshot() {

    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.hideInputMethod();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void onInputPanelExpand() {

    }

    @Override
    public void onGiftClick(final MsgUserInfo userInfo) {
        // The pending combo gift is handed to this dialog and then cleared, so a gift dialog
        // receives it at most once.
        new GiftShopDialog().setForward(clubInitInfo.roomId)
                .setSessionSource("room").setPendingMsg(pendingGiftMsg)
                .setReceiver(userInfo).setClubMode(true)
                .setListener(giftShopListener).show(getSupportFragmentManager(), null);
        pendingGiftMsg = null;
    }

    @Override
    public String getRoomId() {
        // Returns an empty string rather than null when the setup info is missing.
        return clubInitInfo == null ? "" : clubInitInfo.roomId;
    }

    /**
     * Adds the sender of a message from this room as a mention. It builds the same kind of result
     * intent a picker would return and feeds it to the mention manager with request code 16.
     */
    public void aitUser(IMMessage message) {
        if (!isFinishing() && !TextUtils.isEmpty(clubInitInfo.roomId)) {
            if (message != null && clubInitInfo.roomId.equals(message.getSessionId())) {
                Intent intent = new Intent();
                intent.putExtra("type", 3);
                intent.putExtra("userid", message.getFromAccount());
                intent.putExtra("nick", TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
                if (aitManager != null) {
                    aitManager.onActivityResult(16, Activity.RESULT_OK, intent);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for request 10, the member picker opened in goAitActivity,
        // reaches the mention manager, and then the text input is shown.
        if (data != null && aitManager != null && requestCode == 10 && resultCode == Activity.RESULT_OK) {
            aitManager.onActivityResult(requestCode, resultCode, data);
            inputPanel.showMsgInput();
        }
    }

    @Override
    public void onBackPressed() {
        // The input panel handles back first. The activity closes only when the panel does not
        // consume the press.
        if (!inputPanel.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCountDownTicks(long l) {

    }

    @Override
    public void onCountDownFinish() {
        // When the combo countdown ends, the pending gift and the stored last-combo-gift entry are
        // both dropped, so the next gift dialog starts fresh.
        pendingGiftMsg = null;
        PropertiesUtil.getInstance().removeByKey(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (globalAnimView != null) {
            globalAnimView.destroy();
        }
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
        // Removes the listener that onGiftDismiss may have registered, so the countdown singleton
        // no longer holds this activity.
        CountDownManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onDialogResult(int requestCode, final Intent data) {
        if (data == null) {
            return;
        }
        // Every handled result needs a non-empty "userinfo" JSON. Results without it are ignored.
        final String userStr = data.getStringExtra("userinfo");
        if (TextUtils.isEmpty(userStr)) {
            return;
        }
        // The gift result is parsed as MsgUserInfo and opens the gift shop. It does not change
        // targetUser.
        if (requestCode == PersonalInfoDialog.RESULT_GIFT) {
            onGiftClick(GsonUtils.fromJson(userStr, MsgUserInfo.class));
            return;
        }
        // For every other code, targetUser is replaced before the switch. The report and block
        // actions later act on this user.
        targetUser = GsonUtils.fromJson(userStr, UserInfo.class);
        if (targetUser == null) {
            return;
        }
        switch (requestCode) {
            case PersonalInfoDialog.RESULT_REPORT:
                reportUser();
                break;
            case 104:
                String str = data.getStringExtra("data");
                // For code 104, the "data" extra holds a JSON array of menu items. A null parse
                // opens no menu.
                List<ManagerMenuItemInfo> list = GsonUtils.fromJsonArray(str, ManagerMenuItemInfo.class);
                if (list == null) {
                    return;
                }
                new ManagerMenuDialog(this).setTarget(targetUser, list).show();
                break;
        }
    }

    public final void showConfirmDialog() {
        // Blocking asks for confirmation, while unblocking in toBlackList runs straight away.
        new AlertDialog.Builder(this).setMessage("确认拉黑吗？").setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.blockUser(targetUser.realmGet$userid());
                dialog.dismiss();
            }
        }).show();
    }

    public final void toBlackList(boolean isBlocked) {
        if (isBlocked) {
            presenter.unblockUser(targetUser.realmGet$userid());
        } else {
            showConfirmDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the SDK's chatting-session marker and the overlay chat info,
        // setting the latter to "none".
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        OverlayNotifyManager.getInstance().setChatInfo("none", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (globalAnimView != null) {
            globalAnimView.initShellAnim();
        }
        if (clubInitInfo != null) {
            // Resuming marks this room as the current Team chatting session and sets the overlay
            // chat info to "av_team". It re-arms the shell animation first.
            NIMClient.getService(MsgService.class).setChattingAccount(clubInitInfo.roomId, SessionTypeEnum.Team);
        }
        OverlayNotifyManager.getInstance().setChatInfo("av_team", null);
    }

    public final void showReportDialog() {
        final ArrayAdapter<ReportReason> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ReportReason.get());
        new AlertDialog.Builder(this).setTitle(R.string.tip_off).setNegativeButton(android.R.string.cancel, null).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null item sends no report, but the dialog is dismissed either way.
                final ReportReason reportReason = adapter.getItem(which);
                if (reportReason != null) {
                    presenter.reportUser(targetUser.realmGet$userid(), reportReason.type);
                }
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void keyBoardShow(int size) {
        final ViewGroup.MarginLayoutParams msl = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // The bottom margin becomes the keyboard height plus 50 dp, which keeps the list above
        // both the keyboard and the input bar. For example, a 800 px keyboard at 3x density gives
        // 800 + 150 = 950 px.
        msl.setMargins(0, 0, 0, size + ScreenUtils.dp2px(50.0F));
        container.setLayoutParams(msl);
        messageListPanel.scrollToBottom();
    }

    @Override
    public void keyBoardHide(int size) {
        final ViewGroup.MarginLayoutParams msl = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // When the keyboard hides, the margin drops back to 50 dp for the input bar alone.
        msl.setMargins(0, 0, 0, ScreenUtils.dp2px(50.0F));
        container.setLayoutParams(msl);
    }
}
