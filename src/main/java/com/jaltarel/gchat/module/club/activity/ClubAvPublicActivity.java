/*
 * Runs a club chat room screen. It reads a ClubInitInfo from the intent's "data" JSON extra, then
 * builds the message list panel, the mention manager and the input panel. Loading and sending go
 * to a ClubAvActivityPresenter, whose results come back through the ChatView callbacks here.
 * Outgoing text becomes a presenter request first; only the sendMsgRequestSuccess callback passes
 * it to the message service and adds it to the list. Team membership (isTeamMember) gates the
 * three send entry points, and ownership (isOwner) gates the notice button, the club info page and
 * the manager tips. Incoming custom messages are routed by class or cmd to animations, toasts,
 * dialogs or the notice manager.
 */
package com.jaltarel.gchat.module.club.activity;

import app.api.ApiService;

import util.CountDownManager;
import app.util.ClickThrottle;
import app.imagepicker.ScreenUtils;
import app.util.GsonUtils;
import app.util.NetworkUtils;
import app.util.StatusBarUtil;
import app.util.ToastUtils2;

import image.ImageLoader;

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
import com.netease.nim.uikit.business.session.module.list.TeamMessageListPanelEx;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.log.ClubLogUtil;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.GlobalAnimView;
import com.netease.nim.uikit.rabbit.custommsg.msg.BarrageMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ClubAutoBrokenMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ClubCloseMicMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ClubLocationLockMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ClubNoticeMsg;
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
import com.dalretec.modellib.data.model.BarrageInfo;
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
import com.dalretec.modellib.data.model.club.ClubLinkApplyInfo;
import com.dalretec.modellib.data.model.live.LiveCommonInfo;
import com.dalretec.modellib.data.model.live.LiveRoleEnum;
import com.dalretec.modellib.data.model.msg.NimMsgUserInfo;
import com.dalretec.modellib.data.model.msg.SendMsgMessages;
import com.jaltarel.gchat.dialog.ErrorCode207Dialog;
import com.jaltarel.gchat.dialog.gift.GiftShopDialog;
import com.jaltarel.gchat.module.club.ClubAddNoticeDialog;
import com.jaltarel.gchat.module.club.ClubInputPanel;
import com.jaltarel.gchat.module.club.ClubLinkApplyDialog;
import com.jaltarel.gchat.module.live.dialog.LiveRankDialog;
import com.jaltarel.gchat.mvp.presenter.ClubAvActivityPresenter;

import menu.ManagerMenuDialog;

import notice.ClubNoticeManager;

import overlay.ClubStatsManager;
import app.manager.IconConfigManager;
import app.manager.OverlayNotifyManager;

import app.browser.ActivityRouter;

import app.dialog.LoadingDialog;

import app.social.view.ChatView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the container's ModuleProxy, the input panel's callback, the presenter's ChatView, the
 * countdown listener for the combo gift draft, the profile dialog's result listener and the
 * mention manager's jump target.
 */
public class ClubAvPublicActivity extends BaseTeamActivity implements ModuleProxy, ClubInputPanel.InputCallback,
        ChatView, CountDownManager.CountDownListener, BaseDialogFragment.ResultListener,
        AitManager.AitJumpListener, ClubLinkApplyDialog.LinkApplyListener {

    /**
     * Parsed in initDo. Its roomId keys the message container, the mention manager, every
     * presenter call and every dialog opened here. sendMsgHint overwrites its chat_screen and
     * chat_top. Most methods read it without a null check, so they rely on initDo having passed
     * its early return.
     */
    public ClubInitInfo clubInitInfo;
    @BindView(R.id.container)
    public ViewGroup container;
    @BindView(R.id.iv_host)
    public ImageView iv_host;
    @BindView(R.id.tv_manager_tips)
    public TextView tv_manager_tips;
    @BindView(R.id.tv_notice)
    public TextView tv_notice;
    @BindView(R.id.tv_add_notice)
    public TextView tv_add_notice;
    @BindView(R.id.tv_level)
    public TextView tv_level;
    @BindView(R.id.rl_apply)
    public RelativeLayout rl_apply;
    @BindView(R.id.iv_level)
    public ImageView iv_level;
    @BindView(R.id.inputPanel)
    public ClubInputPanel inputPanel;
    @BindView(R.id.globalAnimView)
    public GlobalAnimView globalAnimView;
    @BindView(R.id.messageListView)
    public RecyclerView messageListView;
    @BindView(R.id.rlRoot)
    public View rlRoot;

    public InitConfig initConfig;
    /**
     * Read once in initDo. showJoinAnim skips when it is null, but showClubInfo and the kick-out
     * branch read its userid directly.
     */
    public UserInfo currentUser;
    public ClubAvActivityPresenter presenter;

    public ClubOwnerInfo ownerInfo;
    public LoadingDialog loadingDialog;
    public TeamMessageListPanelEx messageListPanel;
    public IMMessage anchorMessage;
    public AitManager aitManager;
    /**
     * Combo gift draft carried between gift shop openings. The shop's dismiss callback sets it,
     * onGiftClick hands it to the next shop and clears it, and onCountDownFinish also clears it.
     */
    public GiftChatMsg pendingGiftMsg;

    /**
     * Owner as a message user, built by showClubSession. onGiftClick uses it as the receiver when
     * none is given. It stays null until session data arrives with a non-null ownerInfo.
     */
    public MsgUserInfo ownerMsgUser;

    /**
     * 发送消息需要判断是否在群中
     */
    public boolean isTeamMember = false;

    /**
     * Set by showClubInfo when the current user's id equals the club's owner id. It stays false
     * until that callback, so owner-only controls start hidden or inert.
     */
    public boolean isOwner;

    /**
     * User chosen in the profile dialog. It is kept so that the report and block dialogs opened
     * later from reportUser can read its id and blocked flag.
     */
    public UserInfo reportTargetUser;

    public String autoBrokenTip;

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.hideInputMethod();
    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void showTeam(Team team) {
        // Membership comes from the team record. When the user is not a member, the alert's only
        // button finishes the activity, so the screen cannot be used.
        isTeamMember = team.isMyTeam();
        if (isTeamMember) {
            presenter.setTeamJoined(true);
        } else {
            EasyAlertDialogHelper.showOneButtonDiolag(this, null, "进入俱乐部失败，请返回重试", "确定", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public int getContentViewId() {
        isStatusBarTextBlack = false;
        StatusBarUtil.setSemiTransparentStatusBar(this);
        return R.layout.activity_av_club_public;
    }

    @Override
    public void initDo() {
        // The screen stays on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Any parse exception is swallowed and leaves clubInitInfo null, which the check below
        // turns into a toast and finish().
        try {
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
        Container container = new Container(this, clubInitInfo.roomId, SessionTypeEnum.Team, this);
        // The panel is created once. Later calls reload it with the new container, so the same
        // panel instance is kept.
        if (messageListPanel == null) {
            messageListPanel = new TeamMessageListPanelEx(container, rlRoot, anchorMessage, false, true);
        } else {
            messageListPanel.reload(container, anchorMessage);
        }
        // The mention manager and the input panel are wired both ways. Typing reaches the manager
        // as a text watcher, and the manager pushes mention changes back into the panel.
        aitManager = new AitManager(this, clubInitInfo.roomId, false, this);
        inputPanel.setTextWatcher(aitManager);
        aitManager.setTextChangeListener(inputPanel);

        inputPanel.setInputCallBack(this);

        currentUser = ApiService.getCurrentUser();
        // The presenter must exist before sendTipsMessage, which calls presenter.loadInitConfig,
        // so the tips message is sent last.
        presenter = new ClubAvActivityPresenter(this);
        presenter.attachView();
        // Club info and session data load asynchronously. Their results arrive in showClubInfo and
        // showClubSession, which set isOwner, the owner avatar and the level display.
        presenter.loadClubInfo(clubInitInfo.roomId);
        presenter.loadSessionData(clubInitInfo.roomId);
        inputPanel.setClubInfo(clubInitInfo, true);
        ClubStatsManager.reportEnter();
        sendTipsMessage();
    }

    @Override
    public void initView() {
        tv_notice.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // The tips show only for the owner and only while enabled is true. INVISIBLE rather than
        // GONE keeps their layout space. The tv_manager click passes false, which hides them after
        // the apply list opens.
        tv_manager_tips.setVisibility((isOwner && enabled) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void keyBoardHide(int height) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // The bottom margin returns to the 50dp base with no keyboard height added.
        params.setMargins(0, 0, 0, ScreenUtils.dp2px(50.0F));
        container.setLayoutParams(params);
    }

    @Override
    public void keyBoardShow(int height) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // The margin is the keyboard height plus the same 50dp. For example, an 800px keyboard on
        // a density-3 screen gives 800 + 150 = 950px. The list then scrolls so the newest message
        // sits above the keyboard.
        params.setMargins(0, 0, 0, height + ScreenUtils.dp2px(50.0F));
        container.setLayoutParams(params);
        messageListPanel.scrollToBottom();
    }

    @Override
    public void onInputPanelExpand() {
    }

    @Override
    public void takeSnapshot() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class has already handled the result. Null data or a missing mention manager
        // stops here.
        if (data == null || aitManager == null) {
            return;
        }
        // Request 10 is the one goAitActivity starts, and -1 equals Activity.RESULT_OK, so only a
        // confirmed member pick reaches the mention manager. The message input is then shown
        // again.
        if (requestCode == 10 && resultCode == -1) {
            aitManager.onActivityResult(requestCode, resultCode, data);
            inputPanel.showMsgInput();
        }
    }

    @Override
    public void onBackPressed() {
        // The input panel gets first claim on back. The exit confirmation appears only when the
        // panel declines it.
        if (!inputPanel.handleBackPressed()) {
            showExitDialog();
        }
    }

    @Override
    public void onCountDownTicks(long millisUntilFinished) {

    }

    @Override
    public void onCountDownFinish() {
        // The combo window has ended. Both the in-memory draft and the persisted last combo gift
        // entry are dropped, so the next gift shop opens with no pending combo.
        pendingGiftMsg = null;
        PropertiesUtil.getInstance().removeByKey(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
    }

    @OnClick({R.id.iv_close, R.id.rl_rank, R.id.tv_add_notice, R.id.tv_manager, R.id.rl_app, R.id.tv_notice})
    public void click(View view) {
        // Rapid repeated taps are dropped before any dialog, page or request starts.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                showExitDialog();
                break;
            case R.id.rl_rank:
                LiveCommonInfo commonInfo = new LiveCommonInfo();
                commonInfo.msgroomId = clubInitInfo.roomId;
                commonInfo.role = LiveRoleEnum.Audience.role;
                LiveRankDialog.showRankDialog(this, 6, commonInfo, this);
                break;
            case R.id.tv_add_notice:
                new ClubAddNoticeDialog()
                        .setClubId(clubInitInfo.roomId)
                        .show(getSupportFragmentManager(), null);
                break;
            case R.id.tv_manager:
                ActivityRouter.openClubApplyList(this, clubInitInfo.roomId);
                setInputEnabled(false);
                break;
            case R.id.rl_app:
                // The club info page opens only for the owner; taps from other users are ignored.
                if (isOwner) {
                    ActivityRouter.openClubInfo(this, clubInitInfo.roomId);
                }
                break;
            case R.id.tv_notice:
                // The loading dialog stays up until dismissed. Both showClubNotice and showTipText
                // dismiss it.
                loadingDialog.show();
                presenter.enterRoom(clubInitInfo.roomId);
                break;
        }
    }

    public void showExitDialog() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {

            @Override
            public void doOkAction() {
                finish();
            }

            @Override
            public void doCancelAction() {

            }
        };
        // Confirming finishes the activity. Cancel does nothing and leaves the room open.
        EasyAlertDialogHelper.createOkCancelDiolag(this, "", "确定退出欢乐轰趴馆？", true, listener).show();
    }

    @Override
    public void showInitConfig(InitConfig initConfig) {
        this.initConfig = initConfig;
    }

    @Override
    public void showPersonalInfo(final String userId) {
        // This activity is the dialog's result listener, so the user's choice comes back through
        // onDialogResult.
        new PersonalInfoDialog()
                .setFriendId(userId)
                .setMessageId(clubInitInfo.roomId)
                .setScene(3)
                .setResultListener(this)
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void onDialogResult(int code, Intent data) {
        // Every branch needs the "userinfo" JSON; without it the result is ignored.
        if (data == null) return;
        String json = data.getStringExtra("userinfo");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The gift result parses the JSON as MsgUserInfo. A null parse reaches onGiftClick as
        // null, which falls back to the owner as receiver.
        if (code == PersonalInfoDialog.RESULT_GIFT) {
            MsgUserInfo msgUserInfo = GsonUtils.fromJson(json, MsgUserInfo.class);
            onGiftClick(msgUserInfo);
        } else {
            // Other codes parse the same JSON as UserInfo and store it before dispatching. The
            // report, block and manager menu actions then all act on this user.
            reportTargetUser = GsonUtils.fromJson(json, UserInfo.class);
            if (reportTargetUser == null) {
                return;
            }
            switch (code) {
                case PersonalInfoDialog.RESULT_REPORT:
                    reportUser();
                    break;
                case 104:
                    // The manager menu items come from a second JSON array extra. A null parse
                    // opens nothing.
                    String jsonArr = data.getStringExtra("data");
                    List<ManagerMenuItemInfo> list = GsonUtils.fromJsonArray(jsonArr, ManagerMenuItemInfo.class);
                    if (list == null) return;
                    new ManagerMenuDialog(this)
                            .setTarget(reportTargetUser, list)
                            .show();
                    break;
            }
        }
    }

    @Override
    public String getRoomId() {
        // Returns an empty string rather than null before initialization, so callers such as
        // goAitActivity always get a string.
        return clubInitInfo == null ? "" : clubInitInfo.roomId;
    }

    @Override
    public void goAitActivity() {
        Intent intent = new Intent(this, ClubMemberActivity.class)
                .putExtra("data", getRoomId());
        // onActivityResult checks for this request code 10.
        startActivityForResult(intent, 10);
    }

    public void aitUser(IMMessage message) {
        if (isFinishing()) {
            return;
        }
        // The sender is mentioned only when the message belongs to this room. The display name is
        // looked up from team membership. The extras are then passed to the mention manager's
        // result handler as a result with -1, so no picker screen is opened.
        if (!TextUtils.isEmpty(clubInitInfo.roomId) && message != null && clubInitInfo.roomId.equals(message.getSessionId())) {
            Intent intent = new Intent();
            intent.putExtra("type", 3);
            intent.putExtra("userid", message.getFromAccount());
            intent.putExtra("nick", TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
            if (aitManager != null) {
                aitManager.onActivityResult(16, -1, intent);
            }
        }
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        // Each send entry point checks membership first, then connectivity, and shows a toast when
        // either fails.
        if (!isTeamMember) {
            ToastUtils2.showToastRes(R.string.team_send_message_not_allow);
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.showToast(getString(com.netease.yunxin.nertc.nertcvideocall.R.string.network_is_not_available));
            return false;
        }
        // The text is not sent here. The presenter asks the server first, and on success
        // sendMsgRequestSuccess sends it through the message service. This method returns false on
        // every path.
        String text = msg.getContent();
        List<AitUserInfo> aitUserInfos = aitManager != null ? aitManager.getAllAitUserInfo() : null;
        presenter.requestSendMessage(clubInitInfo.roomId, 0, aitUserInfos, text);
        return false;
    }

    @Override
    public boolean sendRedPacketMessage(IMMessage msg, List<AitUserInfo> aitUserInfos) {
        if (!isTeamMember) {
            ToastUtils2.showToastRes(R.string.team_send_message_not_allow);
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.showToast(getString(com.netease.yunxin.nertc.nertcvideocall.R.string.network_is_not_available));
            return false;
        }
        // This path passes the caller's mention list instead of reading the manager's current one.
        presenter.requestSendMessage(clubInitInfo.roomId, 0, aitUserInfos, msg.getContent());
        return false;
    }

    @Override
    public void sendText(String text, int type) {
        if (!isTeamMember) {
            ToastUtils2.showToastRes(R.string.team_send_message_not_allow);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.showToast(getString(com.netease.yunxin.nertc.nertcvideocall.R.string.network_is_not_available));
            return;
        }
        List<AitUserInfo> aitUserInfos = null;
        // Type 3 sends with no text and no mentions. Any other type sends the text with the
        // manager's current mentions.
        if (3 == type) {
            presenter.requestSendMessage(clubInitInfo.roomId, type, null, null);
        } else {
            aitUserInfos = aitManager != null ? aitManager.getAllAitUserInfo() : null;
            presenter.requestSendMessage(clubInitInfo.roomId, type, aitUserInfos, text);
        }
    }

    @Override
    public void onGiftClick(MsgUserInfo msgUserInfo) {
        // A null receiver falls back to the owner, whose avatar is shown in iv_host.
        if (msgUserInfo == null) {
            msgUserInfo = ownerMsgUser;
        }
        GiftShopDialog dialog = new GiftShopDialog();
        dialog.setForward(clubInitInfo.roomId)
                .setSessionSource("room")
                .setPendingMsg(pendingGiftMsg)
                .setReceiver(msgUserInfo)
                .setClubMode(true)
                .setListener(giftShopListener)
                .show(getSupportFragmentManager(), null);
        // The draft goes to this dialog once. Clearing it here stops it being offered again unless
        // the dialog's dismiss callback hands it back.
        pendingGiftMsg = null;
    }

    public GiftShopListener giftShopListener = new GiftShopListener() {
        @Override
        public void onGiftDismiss(GiftChatMsg pendingMsg) {
            // Registering on each dismiss lets onCountDownFinish clear the draft when the shared
            // countdown ends. onDestroy removes the registration.
            CountDownManager.getInstance().addListener(ClubAvPublicActivity.this);
            ClubAvPublicActivity.this.pendingGiftMsg = pendingMsg;
        }

        @Override
        public void onSendGiftMsg(GiftChatMsg giftChatMsg) {
        }

        @Override
        public int getSpend() {
            return 0;
        }
    };

    @Override
    public void hideProgress() {
        // Reloads this room's data each time the presenter signals that progress has ended.
        presenter.reloadRoomData(clubInitInfo.roomId);
    }

    public void sendTipsMessage() {
        // The init config request's result is delivered to showInitConfig.
        presenter.loadInitConfig();
        if (!TextUtils.isEmpty(clubInitInfo.chatTips)) {
            // The tips text becomes a local custom message. It appears as incoming from the room
            // id, is already marked successful and is left out of unread counts. It is handed
            // straight to the list panel, not to the presenter.
            TipsTextMsg msg = new TipsTextMsg();
            msg.msg = clubInitInfo.chatTips;
            IMMessage message = MessageBuilder.createCustomMessage(NimUIKit.getAccount(), SessionTypeEnum.P2P, msg);
            message.setDirect(MsgDirectionEnum.In);
            message.setFromAccount(clubInitInfo.roomId);
            message.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            message.setConfig(config);
            messageListPanel.onMsgSend(message);
        }
        // The join animation runs whether or not a tips message was added.
        showJoinAnim();
    }

    @Override
    public void showClubSession(ClubSessionData clubSessionData) {
        // The owner's fields are copied into a MsgUserInfo so the gift shop can target the owner
        // by default. The avatar fills iv_host.
        ownerInfo = clubSessionData.ownerInfo;
        if (ownerInfo != null) {
            ownerMsgUser = new MsgUserInfo();
            ownerMsgUser.userid = ownerInfo.userid;
            ownerMsgUser.nickname = ownerInfo.nickname;
            ownerMsgUser.avatar = ownerInfo.avatar;
            ownerMsgUser.gender = ownerInfo.gender;
            ImageLoader.loadImage(ownerMsgUser.avatar, iv_host);
        }

        if (clubSessionData.level_info != null) {
            // The level icon is looked up by key in the icon configuration. An unknown key leaves
            // iv_level unchanged, but the text below still updates.
            IconInfo iconInfo = IconConfigManager.getInstance().findIcon(clubSessionData.level_info.level_icon);
            if (iconInfo != null) {
                ImageLoader.loadImage(iconInfo.realmGet$url(), iv_level, ImageView.ScaleType.FIT_CENTER);
            }
            // An empty grade shows as 0. For example, grade "" gives "积分: 0" and grade "120" gives
            // "积分: 120".
            tv_level.setText(String.format("积分: %s",
                    TextUtils.isEmpty(clubSessionData.level_info.grade) ? "0" : clubSessionData.level_info.grade));
        }
    }

    @Override
    public void sendMsgRequestSuccess(IMMessage msg) {
        // A fresh default config replaces the message's config before the message service send.
        // The list then shows the message, and mentions are reset so the next message starts with
        // none.
        CustomMessageConfig config = new CustomMessageConfig();
        msg.setConfig(config);
        presenter.sendMsgByNim(msg);

        messageListPanel.onMsgSend(msg);
        if (aitManager != null) {
            aitManager.reset();
        }
    }

    @Override
    public void sendMsgRequestFail() {

    }

    @Override
    public void sendMsgHint(SendMsgMessages hint) {
        if (hint == null || clubInitInfo == null) {
            return;
        }
        // The server's hint fields are copied into clubInitInfo so that the input panel's updated
        // hint reflects them.
        clubInitInfo.chat_screen = hint.chat_screen;
        clubInitInfo.chat_top = hint.chat_top;

        inputPanel.updateHint(clubInitInfo);
    }

    @Override
    public void sendFailWithBlackList(int resultCode, IMMessage imMessage) {
        if (messageListPanel == null) {
            return;
        }
        // Only result code 7101 is handled. The failed message is marked successful in the local
        // store and the list redraws. The black_list_send_tip string is then saved as a local tip
        // with unread counting off.
        if (resultCode == 7101) {
            imMessage.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(imMessage);
            messageListPanel.refreshMessageList();

            IMMessage tip = MessageBuilder.createTipMessage(imMessage.getSessionId(), imMessage.getSessionType());
            tip.setContent(getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }

    @Override
    public void showAsLocalMsg(IMMessage msg) {
        // The message is stored locally only, with unread counting off, and the list scrolls to
        // the bottom so it is visible.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        msg.setConfig(config);
        NIMClient.getService(MsgService.class).saveMessageToLocal(msg, true);
        if (aitManager != null) {
            aitManager.reset();
        }
        messageListPanel.scrollToBottom();
    }

    @Override
    public void handleLinkApply(ClubLinkApplyInfo dataBean, boolean agree) {
        // Both agree and reject go to the presenter with the applicant's connection type and user
        // id.
        if (agree) {
            presenter.acceptLinkApply(clubInitInfo.roomId, dataBean.connect_type, dataBean.userid);
        } else {
            presenter.rejectLinkApply(clubInitInfo.roomId, dataBean.connect_type, dataBean.userid, "1");
        }
    }

    @Override
    public void showCustomMessage(BaseCustomMsg customMsg) {
        if (isFinishing()) {
            return;
        }
        // Classes are checked first, then the cmd string. The cmd branches cast directly, so each
        // cmd must arrive as its matching message class.
        if (customMsg instanceof GiftPrizeMsg) {
            globalAnimView.addGiftPrizeAnim((GiftPrizeMsg) customMsg);
        } else if (customMsg instanceof GiftBarrageMsg) {
            BarrageInfo barrage = ((GiftBarrageMsg) customMsg).barrage;
            globalAnimView.addBarrageAnim(barrage);
        } else if (customMsg instanceof BarrageMsg) {
            BarrageInfo barrage = ((BarrageMsg) customMsg).barrage;
            globalAnimView.addBarrageAnim(barrage);
        } else if (customMsg instanceof TeamKickOutMsg) {
            TeamKickOutMsg tip = (TeamKickOutMsg) customMsg;
            // The screen closes only when the kick list contains the current user; kicks of other
            // users are ignored here.
            if (tip.userids != null && tip.userids.contains(currentUser.realmGet$userid())) {
                ToastUtils2.showToast(tip.msg);
                finish();
            }
        } else if (customMsg instanceof ClubAutoBrokenMsg) {
            ClubAutoBrokenMsg msg = (ClubAutoBrokenMsg) customMsg;
            autoBrokenTip = "";
            // Code "200" gives a plain toast and "201" gives the internal toast with true. Any
            // other code opens an error dialog with the single given button; with no button
            // nothing is shown.
            if (String.valueOf(200).equals(msg.code)) {
                ToastUtils2.showToast(msg.content);
            } else if (String.valueOf(201).equals(msg.code)) {
                ToastUtils2.showToastInternal(msg.content, true);
            } else {
                if (msg.button != null) {
                    ErrorDialogInfo info = new ErrorDialogInfo();
                    info.content = msg.content;
                    info.button = new ArrayList<>();
                    info.button.add(msg.button);
                    new ErrorCode207Dialog()
                            .setDialogInfo(info)
                            .show(getSupportFragmentManager(), null);
                }
            }
        } else if ("endmicrophone".equals(customMsg.cmd)) {
            //关闭麦位
            ClubCloseMicMsg closeMicMsg = (ClubCloseMicMsg) customMsg;
            // The mic closing toast shows only when the message's room id matches this room.
            if (clubInitInfo != null && !TextUtils.isEmpty(clubInitInfo.roomId) && clubInitInfo.roomId.equals(closeMicMsg.roomId)) {
                ToastUtils2.showToast(closeMicMsg.msg);
            }
        } else if ("location_lock".equals(customMsg.cmd)) {
            ClubLocationLockMsg locationLockMsg = (ClubLocationLockMsg) customMsg;
        } else if ("update_notice".equals(customMsg.cmd)) {
            ClubNoticeMsg clubNoticeMsg = (ClubNoticeMsg) customMsg;
            ClubNoticeInfo noticeInfo = clubNoticeMsg.noticeInfo;
            // Pushed notice updates pass true to the notice manager. The notice fetched by
            // tapping, in showClubNotice, passes false.
            ClubNoticeManager.getInstance().showNotice(noticeInfo, true);
        } else if ("club_refresh_link".equals(customMsg.cmd)) {
            ClubLogUtil.msg(GsonUtils.toJson(customMsg));
        } else {
            if (clubInitInfo == null || TextUtils.isEmpty(clubInitInfo.roomId)) {

            } else {

            }
        }
    }

    @Override
    public void showCustomNotice(BaseCustomMsg customNotice) {
        // Every join notice is forced to scene_type 2 before its animation plays.
        TeamJoinMsg joinMsg = (TeamJoinMsg) customNotice;
        joinMsg.scene_type = 2;
        globalAnimView.joinRoomAnim(joinMsg);
    }

    public final void showJoinAnim() {
        // Only level 6 or above earns a join animation. Gender 1 is judged by tuhao level, any
        // other gender by charm level. For example, gender 1 with tuhao level 5 returns early;
        // with level 7, wealth becomes "7".
        if (currentUser != null) {
            TeamJoinMsg joinMsg = new TeamJoinMsg();
            NimMsgUserInfo msgUserInfo = new NimMsgUserInfo();
            if (currentUser.realmGet$gender() == 1) {
                if (currentUser.realmGet$tuhao() == null || currentUser.realmGet$tuhao().realmGet$level() < 6) {
                    return;
                }
                msgUserInfo.wealth = String.valueOf(currentUser.realmGet$tuhao().realmGet$level());
            } else {
                if (currentUser.realmGet$charm() == null || currentUser.realmGet$charm().realmGet$level() < 6) {
                    return;
                }
            }
            // Charm is added whenever present, including for gender 1.
            if (currentUser.realmGet$charm() != null) {
                msgUserInfo.charm = String.valueOf(currentUser.realmGet$charm().realmGet$level());
            }
            msgUserInfo.userid = currentUser.realmGet$userid();
            msgUserInfo.nickname = currentUser.realmGet$nickname();
            msgUserInfo.gender = currentUser.realmGet$gender();
            joinMsg.userinfo = msgUserInfo;
            globalAnimView.joinRoomAnim(joinMsg);
        }
    }

    @Override
    public void showClubNotice(ClubNoticeInfo noticeInfo) {
        loadingDialog.dismiss();
        ClubNoticeManager.getInstance().showNotice(noticeInfo, false);
    }


    @Override
    public void sendDiceMsgFail() {
        inputPanel.resetDiceButton();
    }

    @Override
    public void sendDiceMsgSuccess() {
        // After a successful dice send the button resets only after 3000ms, while a failed send
        // resets it at once.
        inputPanel.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputPanel.resetDiceButton();
            }
        }, 3000);
    }

    @Override
    public void showTipText(String msg) {
        loadingDialog.dismiss();
        ToastUtils2.showToast(msg);
    }

    @Override
    public void showGreetText(String text) {

    }

    @Override
    public void showHistoryMessages(List<IMMessage> messages) {
        if (messageListPanel == null) {
            return;
        }
        // Only messages the panel counts as the user's own are kept for the list.
        List<IMMessage> temp = new ArrayList<>();
        boolean isMy = false;
        MsgAttachment attachment;
        Map<String, Object> map;
        for (IMMessage message : messages) {
            if (message != null && message.getAttachment() != null) {
                attachment = message.getAttachment();
                // Among own messages with attachments, a gift replays its animation. A text with
                // text_ext "LIVE_DICE" gets a "tag_dice" local extension, and a map is created
                // when none exists.
                if (messageListPanel.isMyMessage(message)) {
                    if (attachment instanceof GiftChatMsg) {
                        GiftChatMsg msg = (GiftChatMsg) attachment;
                        globalAnimView.showGiftAnim(msg);
                    } else if (attachment instanceof CommonTextMsg) {
                        if ("LIVE_DICE".equals(((CommonTextMsg) attachment).text_ext)) {
                            map = message.getLocalExtension();
                            if (map == null) {
                                map = new HashMap<>();
                            }
                            map.put("tag_dice", "tag_dice");
                            message.setLocalExtension(map);
                        }
                    }
                }
            }
            if (messageListPanel.isMyMessage(message)) {
                isMy = true;
                temp.add(message);
            }
        }
        // isMy becomes true as soon as any message is kept, so it is false only for an empty
        // batch.
        messageListPanel.onIncomingMessage(temp, isMy);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The chatting account is cleared on pause and set to this team on resume, so the message
        // service sees this session as active only while the screen is visible. The overlay
        // manager's chat info is switched the same way.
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
            NIMClient.getService(MsgService.class)
                    .setChattingAccount(clubInitInfo.roomId, SessionTypeEnum.Team);
        }
        OverlayNotifyManager.getInstance().setChatInfo("av_team", null);
    }

    @Override
    public void onDestroy() {
        // Pending presenter requests are cancelled before the view is detached.
        if (presenter != null) {
            presenter.cancelRequests();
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
        // The shared CountDownManager stops calling back into this activity once it is removed
        // here.
        CountDownManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void showClubInfo(ClubInfo clubInfo) {
        // Ownership is recomputed on every club info load. For non-owners the add notice button
        // becomes GONE, which removes it from the layout.
        isOwner = currentUser.realmGet$userid().equals(clubInfo.clubInfo.userid);
        tv_add_notice.setVisibility(isOwner ? View.VISIBLE : View.GONE);
    }


    public final void reportUser() {
        if (reportTargetUser == null) {
            return;
        }
        // The blocked flag is read once when the sheet is built, so the item label and the action
        // taken use the same value.
        final boolean isBlocked = reportTargetUser.realmGet$blocked() == 1;
        new ActionSheetDialog(this).build()
                .addItem("举报", ActionSheetDialog.SheetItemColor.Black, new com.pingan.baselibs.widget.ActionSheetDialog.OnItemClickListener2() {
                    @Override
                    public void onClick(int which) {
                        showReportDialog();
                    }
                })
                .addItem(isBlocked ? "取消拉黑" : "拉黑", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener2() {
                    @Override
                    public void onClick(int which) {
                        toBlackList(isBlocked);
                    }
                })
                .show();
    }

    public final void toBlackList(boolean isBlocked) {
        // When the user is already blocked, presenter.unblockUser is called with no confirmation.
        // Otherwise a confirmation dialog comes first and leads to blockUser.
        if (isBlocked) {
            presenter.unblockUser(reportTargetUser.realmGet$userid());
        } else {
            showConfirmDialog();
        }
    }

    public final void showReportDialog() {
        // Reasons come from ReportReason.get(). A null item at the chosen index skips the report,
        // but the dialog still closes.
        final ArrayAdapter<ReportReason> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ReportReason.get());
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip_off)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        ReportReason reason = adapter.getItem(which);
                        if (reason != null) {
                            presenter.reportUser(reportTargetUser.realmGet$userid(), reason.type);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public final void showConfirmDialog() {
        // Blocking needs this explicit confirmation; the cancel button only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确认拉黑吗？")
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.blockUser(reportTargetUser.realmGet$userid());
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
