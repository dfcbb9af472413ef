/*
 * Stand-in for NetEase NIM UIKit's api.model.session.SessionCustomization (not served; it sits on
 * the NIM SDK): what a kind of chat adds to the kit's chat screen; here, what its gift button
 * does.
 */
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

public class SessionCustomization {

    public interface GiftButtonClickListener {
        /**
         * The gift button was pressed in a chat with userId; comboGift is the gift whose combo is
         * still running (or null), user the receiver, listener gets the gift panel's results.
         */
        void onClick(Context context, String userId, GiftChatMsg comboGift, MsgUserInfo user, GiftShopListener listener);
    }

    public GiftButtonClickListener onSendGiftButtonClickListener;
}
