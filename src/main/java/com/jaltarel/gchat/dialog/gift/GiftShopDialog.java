/*
 * Drives a bottom gift panel for a chat or call session. init loads the recent receivers from
 * preferences (a separate key per club when clubMode is set), decides whether the receiver can be
 * changed, and resumes a running combo. It then asks GiftShopPresenter to load data, which calls
 * back into showMyAccount and showGiftShop. Taps go through onClick to sendGift, which runs its
 * checks in order and then either re-sends the pending combo message or builds a new one in
 * sendGiftMessage. sendAfter then updates the cached gold, the recent users, the combo countdown
 * and the backpack stock. The user and number pickers report back through onDialogResult with
 * codes 1 to 3.
 */
package com.jaltarel.gchat.dialog.gift;

import app.api.ApiService;
import app.api.ChargeRepository;

import util.CountDownManager;
import util.DialogConfig;
import app.util.GsonUtils;
import app.util.ToastUtils2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nim.demo.R;
import com.netease.nim.nertc.view.NertcCallActivity;
import com.netease.nim.rabbit.AvCallActivity;
import com.netease.nim.uikit.business.session.dialog.GiftShopNumDialog;
import com.netease.nim.uikit.rabbit.CallConstant;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.base.ViewPagerAdapter;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;
import com.jaltarel.gchat.module.fastav.FastVideoActivity;
import com.jaltarel.gchat.mvp.presenter.GiftShopPresenter;

import guide.PaidGuideManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import image.ImageLoader;
import app.ui.ActivityStack;
import app.ui.recharge.RechargeDialog;

import app.social.view.GiftAccountView;

/*
 * 礼物面板
 */
public class GiftShopDialog extends BaseDialogFragment implements GiftAccountView, GiftPageItemView.GiftSelectListener,
        CountDownManager.CountDownListener, BaseDialogFragment.ResultListener {
    @BindView(R.id.tl_tab)
    public SlidingTabLayout tl_tab;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.btn_combo)
    public View btn_combo;
    @BindView(R.id.btn_num)
    public TextView btn_num;
    @BindView(R.id.rl_wrap)
    public RelativeLayout rl_wrap;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.iv_gift_select)
    public ImageView iv_gift_select;
    @BindView(R.id.ll_send)
    public View ll_send;

    @BindView(R.id.ll_rec_user)
    public LinearLayout ll_rec_user;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.iv_rec)
    public ImageView iv_rec;

    /**
     * Gift picked on a page; stays null until onGiftSelected runs, and is set back to null when a
     * backpack gift's stock reaches zero in sendAfter.
     */
    public Gift gift;
    public UserInfo currentUser;//当前登录用户
    /**
     * Combo message in progress; while it is non-null the combo button replaces the send button,
     * and its info.to is always compared as a one-element list of a receiver's userid.
     */
    public GiftChatMsg pendingMsg;
    public MsgUserInfo receiver;
    /**
     * The sources "user" and "call" lock the receiver in init; the value is also passed to the
     * presenter and to every sendGiftMsg call.
     */
    public String sessionSource = "user";//会话来源
    /**
     * Compared with receiver.userid to choose a P2P or a Team session when sending, and used to
     * format the per-club recent-users key.
     */
    public String forward;//会话ID
    public String streamId;//流ID
    public boolean clubMode = false;//是否群模式
    public ViewPagerAdapter pagerAdapter;
    public GiftShopPresenter presenter;
    public GiftShopListener listener;
    /**
     * Together with itemIndex this keeps the previous selection, so onGiftSelected can clear it on
     * its page before storing the new one.
     */
    public int pageIndex;//选中礼物所在页
    public int itemIndex;//选中礼物所在项
    /**
     * Pre-incremented on each combo tap, so the first combo re-send carries 2 after an initial
     * send of 1.
     */
    public int comboAmount = 1;//礼物连击数
    /**
     * Spend reported by the listener that has already been taken off the shown gold; sendGift
     * charges only the rise above this value.
     */
    public int spend;//消耗
    /**
     * Multiplies the gift price in notEnoughCoin and sendAfter; changed only through result code
     * 2.
     */
    public int giftNumber = 1;//礼物数量
    /**
     * Ordered most recent first and deduplicated by userid in saveRecentUser.
     */
    public List<MsgUserInfo> recentUsers;//最近联系的用户,从sp中读取
    /**
     * When non-empty, replaces the sender's icons in each new gift message.
     */
    public List<String> icons;//头像列表

    //群模式会话ID
    public GiftShopDialog setForward(String forward) {
        this.forward = forward;
        return this;
    }

    //默认非群模式
    public GiftShopDialog setClubMode(boolean clubMode) {
        this.clubMode = clubMode;
        return this;
    }

    /**
     * Like the other setters, this must be called before the dialog is shown, because init reads
     * these fields.
     */
    public GiftShopDialog setReceiver(MsgUserInfo receiver) {
        this.receiver = receiver;
        return this;
    }

    public GiftShopDialog setPendingMsg(GiftChatMsg pendingMsg) {
        this.pendingMsg = pendingMsg;
        return this;
    }

    public GiftShopDialog setListener(GiftShopListener listener) {
        this.listener = listener;
        return this;
    }

    //默认用户来源
    public GiftShopDialog setSessionSource(String sessionSource) {
        this.sessionSource = sessionSource;
        return this;
    }

    @Override
    public void init() {
        currentUser = ApiService.getCurrentUser();
        presenter = new GiftShopPresenter(this);
        if (clubMode) {
            // The key is formatted with forward, so each club keeps its own recent-user list.
            String data = PropertiesUtil.getInstance().getString(String.format(PropertiesUtil.SpKey.CLUB_COMBO_USER.value, forward), "");
            recentUsers = GsonUtils.fromJsonArray(data, MsgUserInfo.class);
        } else {
            String data = PropertiesUtil.getInstance().getStringByKey(PropertiesUtil.SpKey.LAST_TEAM_USER, "");
            recentUsers = GsonUtils.fromJsonArray(data, MsgUserInfo.class);
        }
        //用户或通话来源，不支持收礼用户转换
        if ("user".equals(sessionSource) || "call".equals(sessionSource)) {
            ll_rec_user.setClickable(false);
        } else {
            //其他来源，可支持收礼用户转换
            ll_rec_user.setClickable(true);
            // Only here, for sources other than user or call, can a missing receiver be filled
            // from the first recent user if the pending combo targets exactly that user.
            if (receiver == null) {
                //未获取到收礼用户，进行中的连击发给最近联系人时取该联系人
                if (pendingMsg != null && recentUsers != null &&
                        pendingMsg.info.to.equals(Collections.singletonList(recentUsers.get(0).userid))) {
                    receiver = recentUsers.get(0);
                }
            } else {
                //获取到收礼用户且与连击记录一致，清除连击记录
                if (pendingMsg != null && pendingMsg.info.to.equals(Collections.singletonList(receiver.userid))) {
                    // A passed-in receiver that matches the combo clears the record, so the check
                    // below does not resume this combo.
                    pendingMsg = null;
                }
            }
            showSelectReceiverHint();
        }
        pagerAdapter = new ViewPagerAdapter();
        pager.setAdapter(pagerAdapter);
        // Registered here and removed in onDismiss; ticks go to tv_time, and the finish clears the
        // combo.
        CountDownManager.getInstance().addListener(this);
        //有进行中的礼物连击
        if (receiver != null && pendingMsg != null && pendingMsg.info.to.equals(Collections.singletonList(receiver.userid))) {
            comboAmount = pendingMsg.multi_amount;
            showComboButton();
        } else {
            pendingMsg = null;
        }
        refreshReceiver();
        // Passes null as the receiver id when no receiver is known yet.
        presenter.loadAccount(sessionSource, receiver != null ? receiver.userid : null);
    }

    public final void showSelectReceiverHint() {
        String message = "选择送礼对象";
        tv_nick.setText(message);
    }

    public final void refreshReceiver() {
        //对方信息为空无须刷新
        if (receiver == null) {
            return;
        }
        tv_nick.setText(receiver.nickname);
        ImageLoader.loadImage(receiver.avatar, iv_rec);
        iv_rec.setVisibility(View.VISIBLE);
    }

    /**
     * Needs pendingMsg to be non-null, because the button image comes from the pending message's
     * gift.
     */
    public final void showComboButton() {
        btn_combo.setVisibility(View.VISIBLE);
        ll_send.setVisibility(View.INVISIBLE);
        ImageLoader.loadImage(pendingMsg.info.gift.realmGet$src(), iv_gift_select, ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Moves the receiver to the front and persists the list. For example, [A, B, C] becomes [B, A,
     * C] after a send to B, and [D, A, B, C] after a send to a new user D.
     */
    public final void saveRecentUser() {
        if (receiver == null) {
            return;
        }
        if (recentUsers == null) {
            recentUsers = new ArrayList<>();
        }
        MsgUserInfo existUser = null;
        if (!recentUsers.isEmpty()) {
            for (int i = 0; i < recentUsers.size(); i++) {
                if (receiver.userid.equals(recentUsers.get(i).userid)) {
                    existUser = recentUsers.get(i);
                }
            }
        }
        if (existUser != null) {
            recentUsers.remove(existUser);
            recentUsers.add(0, receiver);
        } else {
            recentUsers.add(0, receiver);
        }
        // Writes under the same key that init reads, keyed per club when clubMode is set.
        if (clubMode) {
            PropertiesUtil.getInstance().putString(String.format(PropertiesUtil.SpKey.CLUB_COMBO_USER.value, forward), GsonUtils.toJson(recentUsers));
        } else {
            PropertiesUtil.getInstance().putStringByKey(PropertiesUtil.SpKey.LAST_TEAM_USER, GsonUtils.toJson(recentUsers));
        }
    }

    /**
     * Deducts the spend already counted by the listener before showing the balance. For example,
     * gold 500 with spend 120 shows 380, while spend 600 clamps the balance to 0.
     */
    @Override
    public void showMyAccount(MyAccount account) {
        if (account == null) {
            return;
        }
        if (listener != null) {
            spend = listener.getSpend();
        }
        if (account.realmGet$gold() >= spend) {
            account.realmSet$gold(account.realmGet$gold() - spend);
        } else {
            account.realmSet$gold(0);
        }
        // Caching the adjusted gold lets setBalance, sendGift and sendAfter work from the same
        // figure.
        ChargeRepository.setGold(account.realmGet$gold());
        // The views may already be gone once the dialog is dismissed.
        if (!dismissed) {
            tv_balance.setText(getString(R.string.format_rest_money_coin, String.valueOf(account.realmGet$gold())));
        }
    }

    public void setBalance() {
        MyAccount account = ChargeRepository.getAccount();
        if (!dismissed) {
            tv_balance.setText(getString(R.string.format_rest_money_coin, String.valueOf(account.realmGet$gold())));
        }

    }

    /**
     * Builds one GiftPageItemView per category, in list order, and passes each page its index so
     * that selections report the page back. Null or empty lists and a finishing activity leave the
     * pager unchanged.
     */
    @Override
    public void showGiftShop(List<GiftShopInfo> list) {
        if (getActivity() == null || getActivity().isFinishing() || list == null || list.isEmpty()) {
            return;
        }
        List<View> views = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GiftPageItemView itemView = new GiftPageItemView(getActivity());
            itemView.bindGifts(list.get(i).gift_list, i, list.get(i).category_name);
            itemView.setSelectListener(this);
            views.add(itemView);
            titles.add(list.get(i).category_name);
        }
        pagerAdapter.setViewsAndTitles(views, titles);
        // Binding the tabs after the adapter has its pages lets the tab titles come from those
        // pages.
        tl_tab.setViewPager(pager);
    }

    /**
     * Ends a running combo when the new gift has a different id, or a different non-empty bid.
     * Each such end sends a combo-end message and resets the count and the number.
     */
    @Override
    public void onGiftSelected(Gift gift, int pageIndex, int itemIndex) {
        List<View> views = pagerAdapter.getViews();
        //切换礼物，原有礼物连击终止
        if (pendingMsg != null && !gift.realmGet$id().equals(pendingMsg.info.gift.realmGet$id())) {
            //发送连击结束消息，选择项和数据归零
            NimCustomMsgManager.sendComboEndMsg(pendingMsg);
            pendingMsg = null;
            onSelectionCleared();
            giftNumber = 1;
        }
        if (pendingMsg != null && !TextUtils.isEmpty(gift.realmGet$bid()) && !gift.realmGet$bid().equals(pendingMsg.info.gift.realmGet$bid())) {
            //发送连击结束消息，选择项和数据归零
            NimCustomMsgManager.sendComboEndMsg(pendingMsg);
            pendingMsg = null;
            onSelectionCleared();
            giftNumber = 1;
        }
        ((GiftPageItemView) views.get(this.pageIndex)).resetPageSelection(this.itemIndex);
        this.gift = gift;
        this.pageIndex = pageIndex;
        this.itemIndex = itemIndex;
    }

    //清理礼物选择项
    @Override
    public void onSelectionCleared() {
        btn_combo.setVisibility(View.GONE);
        ll_send.setVisibility(View.VISIBLE);
        comboAmount = 1;
        pendingMsg = null;
    }


    /**
     * The user picker returns code 1 or 3, and the number picker returns code 2 or 3, both through
     * onDialogResult.
     */
    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.tv_nick) {
            tv_nick.setSelected(true);
            //弹出候选对象
            new GiftShopUserDialog()
                    .setClubMode(clubMode)
                    .setForward(forward)
                    .setRecentUsers(recentUsers)
                    .setCurrentUser(currentUser)
                    .setResultListener(this)
                    .show(getFragmentManager(), null);
        } else if (view.getId() == R.id.tv_recharge) {
            startActivity(new Intent(getActivity(), ChargeCoinActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (view.getId() == com.netease.yunxin.nertc.nertcvideocall.R.id.btn_send) {
            sendGift(false);
        } else if (view.getId() == com.netease.yunxin.nertc.nertcvideocall.R.id.btn_combo) {
            sendGift(true);
        } else if (view.getId() == R.id.btn_num) {
            if (gift == null) {
                ToastUtils2.showToast("请先选择礼物");
                return;
            }
            // Quantities are offered only for "multi" animated gifts whose type is not "4".
            if (!"multi".equals(gift.realmGet$animType()) || "4".equals(gift.realmGet$type())) {
                ToastUtils2.showToast("当前礼物暂不支持设置数量");
                return;
            }
            //设置数量
            btn_num.setSelected(true);
            new GiftShopNumDialog()
                    .setResultListener(this)
                    .show(getFragmentManager(), null);
        } else if (view.getId() == R.id.v_empty) {
            dismiss();
        }
    }

    //礼物发送控制器
    public final void sendGift(boolean combo) {
        //青少年模式禁止送礼
        if (PropertiesUtil.getInstance().getBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false)) {
            ToastUtils2.showToast("未成年人，禁止送礼物");
            return;
        }
        //校验收礼人
        if (receiver == null) {
            ToastUtils2.showToast("请选择收礼人~");
            return;
        }
        MyAccount account = ChargeRepository.getAccount();
        //送礼消费校验
        if (listener != null) {
            int spend = listener.getSpend();
            // For example, if the stored spend is 100 and the listener now reports 150, gold drops
            // by 50 and the stored spend becomes 150. A lower value changes nothing.
            if (spend > this.spend) {//计算前后消费发生变化，补差价
                account.realmSet$gold(account.realmGet$gold() - (spend - this.spend));
                this.spend = spend;
                ChargeRepository.setGold(account.realmGet$gold());
            }
        }
        //连击送礼
        if (combo && pendingMsg != null) {
            //礼物余额不足
            if (notEnoughCoin(account, pendingMsg.info.gift.realmGet$price())) {
                return;
            }
            pendingMsg.multi_amount = ++comboAmount;
            // Sends as P2P when forward equals the receiver id, and as Team otherwise.
            NimCustomMsgManager.sendGiftMsg(pendingMsg, sessionSource, forward.equals(receiver.userid) ?
                    SessionTypeEnum.P2P : SessionTypeEnum.Team);
            sendAfter(pendingMsg);
            return;
        }
        //非连点礼物选择校验
        if (gift == null) {
            ToastUtils2.showToast("请选择礼物~");
            return;
        }
        //礼物限制送礼校验
        if (!"1".equals(gift.realmGet$limit())) {//不可送礼，有tips时提示tips
            ToastUtils2.showToast(TextUtils.isEmpty(gift.realmGet$tips()) ? "当前礼物暂不可送" : gift.realmGet$tips());
            return;
        }
        //非背包礼物,礼物余额不足
        if (!"backpack".equals(gift.realmGet$gift_type()) && notEnoughCoin(account, gift.realmGet$price())) {
            return;
        }
        //背包礼物库存不足
        if ("backpack".equals(gift.realmGet$gift_type()) && giftNumber > Integer.parseInt(gift.realmGet$number())) {
            ToastUtils2.showToast("礼物库存数量不足");
            return;
        }
        //发起送礼
        sendGiftMessage();
    }

    //余额不足时弹出充值提示
    public final boolean notEnoughCoin(MyAccount account, int giftPrice) {
        if (account != null && account.realmGet$gold() < giftPrice * giftNumber) {
            new RechargeDialog().show(pager, getContext());
            return true;
        }
        return false;
    }

    //发送礼物消息
    public final void sendGiftMessage() {
        if (currentUser == null) {
            return;
        }
        GiftChatMsg giftMsg = new GiftChatMsg();
        GiftInfo giftInfo = new GiftInfo();
        giftInfo.forward = forward;
        giftInfo.from = currentUser.realmGet$userid();
        giftInfo.number = giftNumber;
        giftInfo.gift = GiftInMsg.from(gift);
        // bid and gift_type are copied explicitly because sendAfter and onGiftSelected read them
        // from the message's gift.
        giftInfo.gift.realmSet$bid(gift.realmGet$bid());
        giftInfo.gift.realmSet$gift_type(gift.realmGet$gift_type());
        giftInfo.msgUserInfo = MsgUserInfo.from(currentUser);
        if (icons != null && !icons.isEmpty()) {//有头像列表时，用它替换自己的头像
            giftInfo.msgUserInfo.icons = icons;
        }
        giftInfo.toUserInfo = receiver;//受赠者信息
        giftInfo.streams_id = streamId;
        giftInfo.to = Collections.singletonList(receiver.userid);
        // Carries the current combo count, which is 1 unless a combo was restored in init.
        giftMsg.multi_amount = comboAmount;
        giftMsg.info = giftInfo;
        giftMsg.type = 100;
        NimCustomMsgManager.sendGiftMsg(giftMsg, sessionSource, forward.equals(receiver.userid) ?
                SessionTypeEnum.P2P : SessionTypeEnum.Team);
        sendAfter(giftMsg);
    }

    /**
     * After any send, this saves the receiver as recent, deducts cached gold for bought gifts,
     * refreshes the balance, may start a combo, notifies the listener and then lowers backpack
     * stock.
     */
    public final void sendAfter(GiftChatMsg giftChatMsg) {
        saveRecentUser();
        GiftInfo info = giftChatMsg.info;
        // The gold of a bought (not backpack) gift is taken off the cached account before it is shown.
        if (!"backpack".equals(info.gift.realmGet$gift_type())) {
            // For example, gold 1000 with price 20 and number 5 becomes 900. Combo re-sends reuse
            // a message with number 1, so each tap takes one price.
            ChargeRepository.setGold(ChargeRepository.getAccount().realmGet$gold() - info.gift.realmGet$price() * info.number);
        }
        setBalance();
        //多次连击礼物，弹出连续点击按钮，并开始倒计时
        if ("multi".equals(info.gift.realmGet$animType()) && info.number == 1) {
            pendingMsg = giftChatMsg;
            CountDownManager.getInstance().start();
            showComboButton();
        }
        if (listener != null) {
            listener.onSendGiftMsg(giftChatMsg);
        }
        //扣减背包礼物库存
        if ("backpack".equals(giftChatMsg.info.gift.realmGet$gift_type())) {
            List<View> views = pagerAdapter.getViews();
            boolean exitBag = false;
            GiftPageItemView selectView = null;
            for (View v : views) {
                GiftPageItemView itemView = (GiftPageItemView) v;
                if ("背包".equals(itemView.giftTag)) {
                    selectView = itemView;
                    exitBag = true;
                    break;
                }
            }
            if (exitBag) {
                int num = Integer.parseInt(gift.realmGet$number()) - giftChatMsg.info.number;
                if (num <= 0) {
                    List<Gift> clearGift = new ArrayList<>();
                    clearGift.add(gift);
                    selectView.dataListener.onGiftsChanged(clearGift);
                    onSelectionCleared();
                    gift = null;
                } else {
                    gift.realmSet$number(String.valueOf(num));
                    selectView.dataListener.onDataChanged();
                }
            }
        }
    }

    @Override
    public void onCountDownTicks(long times) {
        // Shows the remaining combo countdown value on the combo button.
        tv_time.setText(String.valueOf(times));
    }

    //点击计时结束，初始化
    @Override
    public void onCountDownFinish() {
        // When the countdown ends, the combo ends without a combo-end message being sent here.
        onSelectionCleared();
    }

    //点击外部可关闭
    @Override
    public boolean cancelOutside() {
        return true;
    }

    //付费男性用户显示引导
    @Override
    public void show(FragmentManager manager, String tag) {
        UserInfo userInfo = ApiService.getCurrentUser();
        if ("1".equals(userInfo.realmGet$is_pay()) && userInfo.realmGet$gender() == 1) {
            PaidGuideManager.showGuide();
        }
        super.show(manager, tag);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_gift_shop;
    }

    @Override
    public int getDialogWidth() {
        return DialogConfig.WIDTH;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GiftDialog);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean case1 = ActivityStack.getInstance().hasActivity(AvCallActivity.class) || ActivityStack.getInstance().hasActivity(NertcCallActivity.class);
        boolean case2 = ActivityStack.getInstance().hasActivity(FastVideoActivity.class);
        if ((case1 || case2) && CallConstant.destroyFlag) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onGiftDismiss(pendingMsg);
        }
        CountDownManager.getInstance().removeListener(this);
    }

    @Override
    public void onDialogResult(int code, Intent data) {
        if (data == null) {
            return;
        }
        switch (code) {
            case 1://切换送礼用户
                tv_nick.setSelected(false);
                // For example, with pending to equal to ["7"], picking user "9" ends the combo,
                // while picking "7" keeps it running.
                MsgUserInfo user = (MsgUserInfo) data.getSerializableExtra("data");
                receiver = user;
                // A running combo is ended before the chosen user is shown, when this user id
                // differs from the pending message's receiver.
                if (pendingMsg != null && !pendingMsg.info.to.equals(Collections.singletonList(user.userid))) {
                    //连击未结束，切换收礼用户时结束连击
                    NimCustomMsgManager.sendComboEndMsg(pendingMsg);
                    pendingMsg = null;
                    onSelectionCleared();
                }
                refreshReceiver();
                break;
            case 2://礼物数量设置
                btn_num.setSelected(false);
                int num = data.getIntExtra("data", 1);
                // -1 asks for a custom amount through GiftNumInputDialog; any other value becomes
                // giftNumber and the button label.
                if (num == -1) {
                    //弹出礼物自定义数量
                    new GiftNumInputDialog()
                            .setResultListener(this)
                            .show(getFragmentManager(), null);
                } else {
                    giftNumber = num;
                    btn_num.setText(String.valueOf(num));
                }
                break;
            // Code 3 only clears the pressed state of the name and number buttons.
            case 3://对话框关闭
                tv_nick.setSelected(false);
                btn_num.setSelected(false);
                break;
            default:
                break;
        }
    }

}
