/*
 * Bottom dialog for sending gifts in a live room. init creates the gift presenter, registers for
 * countdown ticks, builds the recipient list and requests the account. showShop turns each shop
 * category into a tab page, and picking a gift stores it. The send button sends one message per
 * selected recipient and lowers the local balance. A "multi" gift sent to a single recipient
 * starts a combo: the combo button replaces send, and each tap resends the same message with a
 * higher count. The combo ends, with an end message, when the countdown finishes, when the
 * recipients or the gift change, or when the dialog is dismissed, which also hands the pending
 * combo to the listener.
 */
package com.jaltarel.gchat.agroom.view;

import app.api.ApiService;
import app.api.ChargeRepository;

import app.util.ClickThrottle;
import util.CountDownManager;
import util.DialogConfig;
import app.util.ToastUtils2;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.base.ViewPagerAdapter;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.dalretec.modellib.data.model.gift.GiftShopInfo;
import com.dalretec.modellib.data.model.live.agroom.GiftDialogUser;
import com.jaltarel.gchat.agroom.adapter.GiftDialogUserAdapter;
import com.jaltarel.gchat.dialog.gift.GiftPageItemView;
import com.jaltarel.gchat.mvp.presenter.GiftPresenter;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.recharge.RechargeDialog;

import app.social.view.GiftShopView;

public class GiftDialog extends BaseDialogFragment implements GiftShopView, CountDownManager.CountDownListener, GiftPageItemView.GiftSelectListener {

    @BindView(R.id.tl_tab)
    public TabLayout tl_tab;
    @BindView(R.id.pager)
    public ViewPager pager;
    /**
     * When non-empty, replaces the sender's icons in every outgoing gift message.
     */
    public List<String> icons; //送礼人图标

    @BindView(R.id.tv_balance)
    public TextView tv_balance;//剩余金额
    @BindView(R.id.btn_send)
    public TextView btnSend;
    @BindView(R.id.rv_target)
    public RecyclerView rv_target;//收礼人列表

    @BindView(R.id.btn_combo)
    public View btn_combo;
    @BindView(R.id.iv_gift_select)
    public ImageView iv_gift_select;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.cl_user_all)
    public ConstraintLayout cl_user_all;//全选
    @BindView(R.id.tv_all)
    public TextView tv_all;
    @BindView(R.id.iv_all)
    public ImageView iv_all;
    /**
     * Count carried by the current combo. It is reset to 1 when a selection is cleared and
     * pre-incremented on each combo tap, so the first repeat sends 2.
     */
    public int multiAmount = 1;
    /**
     * Page and cell of the gift selected last. Both start at 0 and are used to clear the old
     * highlight.
     */
    public int pageIndex;
    public int position;
    /**
     * Required for sending. A recipient equal to the anchor gets a P2P message; all others go to
     * the Team session.
     */
    public String anchorId;//主播
    public String streamsId;
    public Gift selectedGift;//礼物
    /**
     * Non-null only while a combo is running.
     */
    public GiftChatMsg comboMsg;//礼物消息
    public GiftDialogUserAdapter userAdapter;
    public List<GiftDialogUser> targetUsers;//收礼人
    public GiftPresenter presenter;
    public ViewPagerAdapter pagerAdapter;
    public MyAccount account;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_live_gift;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public int getDialogWidth() {
        return DialogConfig.WIDTH;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void init() {
        presenter = new GiftPresenter(this);//连麦下礼物的presenter
        CountDownManager.getInstance().addListener(this);//管理倒计时的的
        // Without targetUsers no adapter is created, so collectSelectedUsers stays empty and every
        // send stops at the "choose a recipient" toast.
        if (targetUsers != null) {//根据用户生成收礼人列表
            rv_target.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            userAdapter = new GiftDialogUserAdapter();
            userAdapter.setOnItemClickListener(itemClickListener);//生成点击事件
            ((SimpleItemAnimator) rv_target.getItemAnimator()).setSupportsChangeAnimations(false);//关闭刷新动画
            rv_target.setAdapter(userAdapter);
            userAdapter.setNewData(targetUsers);//设置收礼人
            // Select-all is shown only when there are two or more recipients.
            cl_user_all.setVisibility(targetUsers.size() > 1 ? View.VISIBLE : View.GONE);
            // The account is loaded for the first recipient's id, or for "0" when the list is
            // empty or absent.
            if(targetUsers.size()>0) {
                presenter.loadAccount("live", targetUsers.get(0).userId);
            }else {
                presenter.loadAccount("live", "0");
            }

        } else {
            presenter.loadAccount("live", "0");
        }
        pagerAdapter = new ViewPagerAdapter();//礼物分页适配器
        pager.setAdapter(pagerAdapter);
    }

    /**
     * Any recipient change ends a running combo first, because the combo message keeps its old
     * target. The all-selected state is then worked out from sizes: with 3 users and 3 selected it
     * is true. That state is kept in the select-all tag.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (comboMsg != null) onSelectionCleared();//正在连送则结束连送
            GiftDialogUser item = targetUsers.get(position);//第几个收礼人
            if (item == null) return;
            item.selected = !item.selected;//反向选择

            boolean areAllSelected = targetUsers.size() == collectSelectedUsers().size();
            updateSelectAllState(areAllSelected);
            cl_user_all.setTag(areAllSelected);

            adapter.setData(position, item);//变更数据
        }
    };

    @OnClick({R.id.btn_send, R.id.btn_combo, R.id.cl_user_all})
    public void onClick(View view) {
        // Clicks are ignored after dismissal and during fast repeat taps.
        if (dismissed || ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_send:
                sendGift(false);//触发发送礼物
                break;
            case R.id.btn_combo:
                if (comboMsg != null) sendGift(true);//触发礼物combo
                break;
            case R.id.cl_user_all: {  // 全选/取消全选按钮
                // A null tag counts as not all selected, so the first tap selects everyone. For
                // example, with 2 of 3 selected and the tag false, one tap selects all 3, and the
                // next tap clears all 3.
                boolean isCurrentlyAllSelected = cl_user_all.getTag() != null
                        && (boolean) cl_user_all.getTag();
                List<GiftDialogUser> users = userAdapter.getData();

                for (int i = 0; i < users.size(); i++) {
                    if (users.get(i) != null) {
                        users.get(i).selected = !isCurrentlyAllSelected; // 同步取反
                    }
                }

                if (comboMsg != null) { //清除combo选中
                    onSelectionCleared();
                }

                updateSelectAllState(!isCurrentlyAllSelected);
                cl_user_all.setTag(!isCurrentlyAllSelected);

                userAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onCountDownTicks(long leftTime) {
        tv_time.setText(String.valueOf(leftTime));
    }

    @Override
    public void onCountDownFinish() {
        onSelectionCleared();
    }

    @Override
    public void onGiftSelected(Gift gift, int pageIndex, int position) {
        List<View> views = pagerAdapter.getViews();
        if (comboMsg != null && !gift.realmGet$id().equals(comboMsg.info.gift.realmGet$id())) {
            onSelectionCleared();
        }//选中哪个礼物
        // Assumes a page exists at the stored index, which starts at 0.
        GiftPageItemView oldView = (GiftPageItemView) views.get(this.pageIndex);
        oldView.resetPageSelection(this.position);
        this.selectedGift = gift;
        this.pageIndex = pageIndex;//选中几号标签页
        this.position = position;//列表第几个
    }

    @Override
    public void onSelectionCleared() {
        btn_combo.setVisibility(View.GONE);//隐藏连送按钮
        btnSend.setVisibility(View.VISIBLE);//显示送出按钮
        multiAmount = 1;
        endCombo();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener gets the running combo message, or null if none is active.
        if (listener != null) listener.onGiftDismiss(comboMsg);//关闭触发关闭
        if (presenter != null) presenter.detachView();//解除绑定
        CountDownManager.getInstance().removeListener(this);//移除监听
        super.onDismiss(dialog);
    }

    @Override
    public void showAccount(MyAccount account) {
        // Responses that arrive null or after dismissal are dropped.
        if (account == null || dismissed) return;
        this.account = account;
        setBalance();
    }
    public void setBalance() {//设置余额
        // The account is saved even after dismissal; only the text update is skipped.
        ChargeRepository.saveAccount(account);//保存余额
        if (!dismissed) {//更新余额
            tv_balance.setText(getString(R.string.format_rest_money_coin, String.valueOf(account.realmGet$gold())));
        }
    }
    @Override
    public void showShop(List<GiftShopInfo> data) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (data == null || data.isEmpty()) return;
        List<View> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            GiftPageItemView pageView = new GiftPageItemView(getActivity());
            pageView.bindGifts(data.get(i).gift_list, i, data.get(i).category_name);
            pageView.setSelectListener(this);
            list.add(pageView);
            titles.add(data.get(i).category_name);
        }
        pagerAdapter.setViewsAndTitles(list, titles);
        tl_tab.setupWithViewPager(pager);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    /**
     * Checks run in this order: recipients, anchorId, then the combo path if send is true and a
     * combo is active, otherwise a chosen gift and the balance. The balance is checked against one
     * unit of the gift price before sending to every selected user.
     */
    public final void sendGift(boolean send) {//发送礼物
        List<GiftDialogUser> users = collectSelectedUsers();

        if (users.size() < 1) {
            ToastUtils2.showToast("请选择收礼人！");
            return;
        }
        if (TextUtils.isEmpty(anchorId)) {
            ToastUtils2.showToast("发送失败！");
            return;
        }

        if (send && comboMsg != null) {
            if (checkBalance(comboMsg.info.gift.realmGet$price())) return;//有没有余额

            comboMsg.multi_amount = ++multiAmount;
            // send to p2p user
            if (anchorId.equals(users.get(0).userId)) {//连送逻辑
                NimCustomMsgManager.sendGiftMsg(comboMsg, "live", SessionTypeEnum.P2P);
            } else {
                NimCustomMsgManager.sendGiftMsg(comboMsg, "live", SessionTypeEnum.Team);
            }
            // Passing 1 makes deductBalance store the combo again and restart the countdown, so
            // each tap extends the combo.
            deductBalance(comboMsg, 1);//连送一次
            return;
        }
        if (selectedGift == null) {
            ToastUtils2.showToast("请选择礼物~");
            return;
        }//没选礼物

        if (checkBalance(selectedGift.realmGet$price())) return;//余额
        //用户集合 在这里发礼物
        for (GiftDialogUser user : users) {
            // The recipient count is passed as the amount, so a combo can only start with exactly
            // one recipient. For example, with two recipients the combo button never appears.
            sendGiftToUser(user, users.size());//发一次礼物
        }
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
    public GiftShopListener listener;
    /**
     * Returns true, blocking the send, and opens the recharge dialog only when the account is
     * known and its gold is below the price. A null account lets the send go ahead.
     */
    public final boolean checkBalance(int gold) { //余额够不够
        if (account != null && account.realmGet$gold() < gold) { //余额不足
            new RechargeDialog().show(pager, getContext());
            return true;
        }
        return false;
    }
    /**
     * Updates the balance locally: gold minus the gift price, plus any reward gold. For example,
     * 100 gold with a price of 30 and a reward of 5 gives 75. The amount argument does not change
     * the deduction; it only decides whether a combo starts.
     */
    public final void deductBalance(GiftChatMsg msg, int amount) {
        GiftInfo giftInfo = msg.info;//全部的礼物信息
        if (account != null) {
            account.realmSet$gold(account.realmGet$gold() - giftInfo.gift.realmGet$price());
            if (giftInfo.reward != null) {//设置回报
                account.realmSet$gold(account.realmGet$gold() + giftInfo.reward.realmGet$gold());
            }
            setBalance();//刷新
        }
        // start combo
        if ("multi".equals(giftInfo.gift.realmGet$animType()) && amount == 1) {
            comboMsg = msg;//赋值
            showComboButton();//展示连送按钮
            CountDownManager.getInstance().start();//触发计时
        }
    }
    /**
     * Builds one message with number 1 and type 100. It carries the anchor as forward, the current
     * user as sender and a single target, plus the current multiAmount. If there is no current
     * user, nothing is sent.
     */
    public final void sendGiftToUser(GiftDialogUser target, int who) {
        UserInfo user = ApiService.getCurrentUser(); //发送者
        if (user == null) return;

        GiftChatMsg chatMsg = new GiftChatMsg();
        GiftInfo info = new GiftInfo();
        info.forward = anchorId;
        info.from = user.realmGet$userid();
        info.number = 1;
        info.gift = GiftInMsg.from(selectedGift);//赋值礼物
        info.msgUserInfo = MsgUserInfo.from(user);//送礼人自己的信息

        if(icons!=null&&!icons.isEmpty()){
            info.msgUserInfo.icons=icons;
        }
        //收礼人 选择框中的收礼人
        info.toUserInfo = MsgUserInfo.fromGiftDialog(target);//打包收礼人数据
        info.streams_id = streamsId;
        info.to = Collections.singletonList(target.userId);

        chatMsg.multi_amount = multiAmount;
        chatMsg.info = info;//设置发礼物信息
        chatMsg.type = 100;

        NimCustomMsgManager.sendGiftMsg(chatMsg, "live", anchorId.equals(target.userId) ? SessionTypeEnum.P2P : SessionTypeEnum.Team);//发送礼物消息
        deductBalance(chatMsg, who);//扣减余额
    }
    /**
     * Returns an empty list when no adapter exists. Null rows are skipped.
     */
    public final List<GiftDialogUser> collectSelectedUsers() {
        List<GiftDialogUser> selectedUsers = new ArrayList<>();
        if (userAdapter == null) return selectedUsers;
        List<GiftDialogUser> users = userAdapter.getData();
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i) != null && users.get(i).selected) {
                selectedUsers.add(users.get(i));
            }
        }
        return selectedUsers;
    }
    /**
     * The end message is sent before comboMsg is cleared, because it is built from the running
     * combo.
     */
    public final void endCombo() {
        NimCustomMsgManager.sendComboEndMsg(comboMsg);
        comboMsg = null;//清除数据
    }
    public final void showComboButton() {
        btn_combo.setVisibility(View.VISIBLE);//显示按钮
        // INVISIBLE keeps the send button's space in the layout, so the combo button takes its
        // place without shifting the layout.
        btnSend.setVisibility(View.INVISIBLE);//不可见
        ImageLoader.loadImage(comboMsg.info.gift.realmGet$src(), iv_gift_select, ImageView.ScaleType.CENTER_INSIDE);//展示礼物图
    }

    /**
     * Uses the same pink and gray drawables as the recipient rows.
     */
    public final void updateSelectAllState(boolean isAllSelected) {
        iv_all.setImageResource(isAllSelected ? R.drawable.ic_gift_user_all_selected : R.drawable.ic_gift_user_all_unselected);
        tv_all.setBackgroundResource(isAllSelected ? R.drawable.common_bg_pink_round10_sp : R.drawable.common_bg_gray_round);
    }
}
