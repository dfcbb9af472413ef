package com.netease.nim.demo.session;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.jaltarel.gchat.dialog.gift.GiftShopDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseDialogFragment;

/**
 * Opens the app's chat sessions.
 */
public class SessionHelper {

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /** Opens the group chat of team tid; anchor, the message to show first, is not kept by the chat screen. */
    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        NimUIKit.startTeamSession(context, tid);
    }

    private static SessionCustomization p2pCustomization;

    /**
     * The P2P chat's customization: its gift button opens the gift shop for that receiver.
     */
    public static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization();
            p2pCustomization.onSendGiftButtonClickListener = (context, userId, comboGift, user, listener) -> {
                if (context instanceof FragmentActivity) {
                    BaseDialogFragment.showDialogFragment((FragmentActivity) context,
                            new GiftShopDialog().setForward(userId).setReceiver(user).setPendingMsg(comboGift).setListener(listener));
                }
            };
        }
        return p2pCustomization;
    }

    private static SessionCustomization avChatCustomization;

    /**
     * The call screens' customization: the gift button opens the gift shop for the other side,
     * counting the gifts as sent from a call.
     */
    public static SessionCustomization getAvChatCustomization() {
        if (avChatCustomization == null) {
            avChatCustomization = new SessionCustomization();
            avChatCustomization.onSendGiftButtonClickListener = (context, userId, comboGift, user, listener) -> {
                if (context instanceof FragmentActivity) {
                    BaseDialogFragment.showDialogFragment((FragmentActivity) context,
                            new GiftShopDialog().setForward(userId).setSessionSource("call").setReceiver(user)
                                    .setPendingMsg(comboGift).setListener(listener));
                }
            };
        }
        return avChatCustomization;
    }
}
