package com.netease.nim.uikit.rabbit;

import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

/**
 * What a gift panel tells the screen that opened it.
 */
public interface GiftShopListener {

    /**
     * The panel closed; msg is the gift whose combo is still running, or null.
     */
    void onGiftDismiss(GiftChatMsg msg);

    /**
     * A gift was sent from the panel.
     */
    void onSendGiftMsg(GiftChatMsg msg);

    /**
     * The gold the host's session has already spent, which the panel takes off the balance.
     */
    int getSpend();
}
