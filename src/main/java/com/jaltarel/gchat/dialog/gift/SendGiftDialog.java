/*
 * A dialog fragment that lets the user choose a count for one gift and send it to a recipient as a
 * custom chat message. Callers configure it through the chained setters before it is shown. init
 * then binds the views and wires the buttons, and the count picker reports back through
 * onDialogResult, which updates number and the send label. A send runs sendGift, then a balance
 * check, then either a new message from createGiftChatMsg or a combo bump of pendingMsg, then
 * sendAfter, which deducts gold in setBalance, dispatches or holds the message and notifies the
 * listener. pendingMsg is the shared state between sends: once set, a later combo send reuses it
 * instead of building a new message.
 */
package com.jaltarel.gchat.dialog.gift;

import app.api.ApiService;
import app.api.ChargeRepository;

import image.ImageLoader;

import gift.GiftComboManager;

import util.CountDownManager;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import app.imagepicker.ScreenUtils;
import app.util.ToastUtils2;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.business.session.dialog.GiftShopNumDialog;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.dalretec.modellib.data.model.gift.GiftReward;

import java.util.Collections;
import java.util.List;

/**
 * Module:   SendGiftDialog
 * <p>
  * 礼物
 */

public class SendGiftDialog extends BaseDialogFragment implements BaseDialogFragment.ResultListener {
    
    public TextView giftName;
    public ImageView giftImage;
    public LinearLayout numberLayout;
    public TextView sendButton;
    public TextView sendGiftButton;
    public TextView cancelButton;
    /**
     * Chosen gift count, starting at 1; it multiplies the price in notEnoughCoin and is copied
     * into each new message's info.number.
     */
    public int number = 1;
    public UserInfo currentUser;
    public MsgUserInfo recipient;
    /**
     * Message last built by sendGift or passed to setLastComboGift; sendGift(true) resends it with
     * a higher multi_amount while it is non-null.
     */
    public GiftChatMsg pendingMsg;
    public Gift gift;
    public String streamId;
    public String forward;
    public GiftShopListener giftShopListener;
    //连送礼物倍数
    public int multiAmount = 1;
    /**
     * Copied onto the sender's MsgUserInfo only when non-empty; null or empty keeps whatever
     * MsgUserInfo.from produced.
     */
    public List<String> icons;
    public TextView priceText;
    /**
     * The label is built from three HTML font pieces; only numberLabel changes when the count
     * changes.
     */
    public String sendLabel;
    public String numberLabel;
    public String unitLabel;
    /**
     * Where the gift is sent from (e.g. "call").
     */
    public String sendType;

    public SendGiftDialog setGift(Gift gift) {
        this.gift = gift;
        return this;
    }

    public SendGiftDialog setChoseUser(MsgUserInfo recipient) {
        this.recipient = recipient;
        return this;
    }

    public SendGiftDialog setSend_type(String sendType) {
        this.sendType = sendType;
        return this;
    }

    public SendGiftDialog setLastComboGift(GiftChatMsg pendingMsg) {
        this.pendingMsg = pendingMsg;
        return this;
    }

    public SendGiftDialog setCombo(int multiAmount) {
        this.multiAmount = multiAmount;
        return this;
    }

    public SendGiftDialog setForward(String forward) {
        this.forward = forward;
        return this;
    }

    public SendGiftDialog setGiftShopListener(GiftShopListener giftShopListener) {
        this.giftShopListener = giftShopListener;
        return this;
    }
    
    /**
     * Returns null when no current user was loaded in init. It requires a non-null recipient,
     * because the recipient's userid is read without a check; sendGift tests this first. It also
     * calls getReward, which may change myAccount's gold before the message is sent.
     */
    public final GiftChatMsg createGiftChatMsg(MyAccount myAccount) {
        if (currentUser == null) {
            return null;
        }

        GiftChatMsg msg = new GiftChatMsg();
        GiftInfo info = new GiftInfo();
        info.forward = forward;
        info.from = currentUser.realmGet$userid();
        info.number = number;
        info.gift = GiftInMsg.from(gift);
        info.gift.realmSet$gift_type(gift.realmGet$gift_type());
        info.msgUserInfo = MsgUserInfo.from(currentUser);
        if (icons != null && !icons.isEmpty()) {
            info.msgUserInfo.icons = icons;
        }
        info.toUserInfo = recipient;

        info.streams_id = streamId;
        // The message targets exactly one user, the recipient.
        info.to = Collections.singletonList(recipient.userid);
        msg.multi_amount = multiAmount;
        msg.type = 100;
        msg.info = info;
        getReward(myAccount, msg);
        return msg;
    }

    /**
     * Looks up a reward by recipient user id and gift id and always overwrites msg.info.reward,
     * with null when none is found. A found reward's gold is added to the account in memory before
     * the send is charged, and then passed to removePrize. For example, 100 gold plus a 20-gold
     * reward gives 120.
     */
    public final void getReward(MyAccount myAccount, GiftChatMsg msg) {
        GiftReward reward = com.dalretec.apppublicmodule.anim.gift.GiftComboManager.getInstance().findReward(msg.info.toUserInfo.userid, msg.info.gift.realmGet$id());
        msg.info.reward = reward;
        if (reward != null) {
            myAccount.realmSet$gold(myAccount.realmGet$gold() + reward.realmGet$gold());
            com.dalretec.apppublicmodule.anim.gift.GiftComboManager.getInstance().removePrize(reward);
        }

    }

    @Override
    public int getDialogWidth() {
        // Dialog width is the screen width minus 50dp of margin.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50.0F);
    }

    @Override
    public int getLayoutID() {
        return R.layout.send_gift_dialog;
    }

    @Override
    public void init() {
        // gift must be set before the dialog is shown, since its name, tips and image are read
        // below without a null check.
        View view = getView();
        currentUser = ApiService.getCurrentUser();
        giftName = view.findViewById(R.id.gift_name);
        giftImage = view.findViewById(R.id.iv_gift);
        numberLayout = view.findViewById(R.id.ll_send_num);
        sendButton = view.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.btn_send);
        sendGiftButton = view.findViewById(R.id.btn_send_gift);
        cancelButton = view.findViewById(R.id.btn_cancel);
        giftName.setText(gift.realmGet$name());
        priceText = view.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_price);
        priceText.setText(gift.realmGet$tips());
        ImageView closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        numberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count picker opens only for "multi" animation gifts whose type is not "4";
                // every other gift shows a toast and keeps its current count.
                if ("multi".equals(gift.realmGet$animType()) &&
                        !"4".equals(gift.realmGet$type())) {
                    GiftShopNumDialog numDialog = new GiftShopNumDialog();
                    numDialog.setResultListener(SendGiftDialog.this);
                    numDialog.show(getFragmentManager(), null);
                } else {
                    ToastUtils2.showToast("当前礼物暂不支持设置数量");
                }
            }
        });
        sendGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always passes combo=true, so an existing pendingMsg is resent rather than
                // rebuilt. The dialog closes even when the send is refused.
                sendGift(true);
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sendLabel = "<font color='#333333'>送</font>";
        numberLabel = "<font color='#F3CC8A'>" + number+ "</font>";
        unitLabel = "<font color='#333333'>个</font>";
        sendButton.setText(Html.fromHtml(sendLabel + numberLabel + unitLabel));
        ImageLoader.loadImage(gift.realmGet$image(), giftImage);

    }

    /**
     * A null account counts as enough gold. The cost is price times the current number, so 50 gold
     * against price 10 and number 6 (60) shows the tip and returns true.
     */
    public final boolean notEnoughCoin(MyAccount myAccount, int price) {
        if (myAccount != null && myAccount.realmGet$gold() < price * number) {
            GiftComboManager.getInstance().showTip(getActivity().getString(com.netease.yunxin.nertc.nertcvideocall.R.string.gold_not_enough), "sendgift", "user");
            return true;
        }
        return false;
    }

    @Override
    public void onDialogResult(int resultCode, Intent data) {
        // A null Intent is ignored for every result code, including 1 and 3.
        if (data == null) return;
        if (resultCode == 1 || resultCode == 3) {
            numberLayout.setSelected(false);
        } else if (resultCode == 2) {
            numberLayout.setSelected(false);
            // Code 2 carries the pick in the "data" extra, defaulting to 1. A pick of -1 opens a
            // free-entry dialog, whose result comes back through this same method.
            int picked = data.getIntExtra("data", 1);
            if (picked == -1) {
                GiftNumInputDialog numInputDialog = new GiftNumInputDialog();
                numInputDialog.setResultListener(SendGiftDialog.this);
                numInputDialog.show(getFragmentManager(), null);
            } else {
                number = picked;
                numberLabel = "<font color='#F3CC8A'>" + number+ "</font>";
                sendButton.setText(Html.fromHtml(sendLabel + numberLabel + unitLabel));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * The balance is always deducted first. Only a "multi" gift sent with a count of 1 becomes the
     * pending message and starts the combo timer; the host sends that one. Any other gift is sent
     * here. Every message reaches the listener when one is set.
     */
    public final void sendAfter(GiftChatMsg msg) {
        // setBalance charges pendingMsg rather than msg, so msg must already be pendingMsg; both
        // callers in sendGift ensure this.
        setBalance();


        if ("multi".equals(msg.info.gift.realmGet$animType())
                && msg.info.number == 1) {
            pendingMsg = msg;
            CountDownManager.getInstance().start();
        } else {
            // Uses a P2P session when forward equals the recipient's id and a Team session
            // otherwise; forward must be non-null here.
            NimCustomMsgManager.sendGiftMsg(msg, sendType, forward.equals(recipient.userid) ?
                    SessionTypeEnum.P2P : SessionTypeEnum.Team);
        }
        // The listener is told about held and dispatched messages alike.
        if (giftShopListener != null) {
            giftShopListener.onSendGiftMsg(msg);
        }
    }

    public final void sendGift(boolean combo) {
        if (recipient == null) {
            ToastUtils2.showToast("请选择收礼人~");
            return;
        }
        MyAccount myAccount = ChargeRepository.getAccount();
        // With a listener attached, the stored gold is refreshed from the account before the
        // balance checks run.
        if (giftShopListener != null) {
            ChargeRepository.setGold(myAccount.realmGet$gold());
        }
        // Combo path: the price comes from the pending message's gift, but the check multiplies it
        // by the current number. Each repeat raises multiAmount by one (1 to 2, 2 to 3) and looks
        // up a reward again.
        if (combo && pendingMsg != null) {
            if (notEnoughCoin(myAccount, pendingMsg.info.gift.realmGet$price())) {
                return;
            }
            multiAmount++;
            pendingMsg.multi_amount = multiAmount;
            getReward(myAccount, pendingMsg);
        } else {
            if (gift == null) {
                ToastUtils2.showToast("请选择礼物~");
                return;
            }
            // A gift can be sent only when its limit is "1"; otherwise its tips text is shown, or
            // a default message when tips is empty.
            if (!"1".equals(gift.realmGet$limit())) {
                boolean isEmpty = TextUtils.isEmpty(gift.realmGet$tips());
                ToastUtils2.showToast(isEmpty ? "当前礼物暂不可送" : gift.realmGet$tips());        //用户礼物限制控制
                return;
            }
            if (notEnoughCoin(myAccount, gift.realmGet$price())) {
                return;
            }
            pendingMsg = createGiftChatMsg(myAccount);
        }
        sendAfter(pendingMsg);
    }

    /**
     * Deducts the pending gift's price times its stored number and saves the result, so each combo
     * repeat is charged again. For example, 500 gold, price 30 and number 3 leave 410.
     */
    public void setBalance() {
        MyAccount myAccount = ChargeRepository.getAccount();
        myAccount.realmSet$gold(myAccount.realmGet$gold() - pendingMsg.info.gift.realmGet$price() * pendingMsg.info.number);
        ChargeRepository.setGold(myAccount.realmGet$gold());
    }


}
