package com.netease.nim.uikit.rabbit.custommsg;

import android.text.TextUtils;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.LiveDiceMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.VideoTextMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Sends the app's custom messages through NIM. A gift goes out as a custom message of its session;
 * what a call screen shows at once (gifts in a call, its text lines and dice) goes out as a custom
 * notification to the peer, whose content CustomMsgParser.parseMsg turns back into the message.
 */
public class NimCustomMsgManager {

    private static final String SOURCE_CALL = "call";

    /**
     * Sends a gift in the session named by msg.info.forward. source is where it was sent from
     * ("user", "call", "room", "live"); a gift sent in a call is also notified to the peer.
     */
    public static void sendGiftMsg(GiftChatMsg msg, String source, SessionTypeEnum type) {
        if (msg == null || msg.info == null || TextUtils.isEmpty(msg.info.forward)) {
            return;
        }
        CustomMessageConfig config = new CustomMessageConfig();
        IMMessage message = MessageBuilder.createCustomMessage(msg.info.forward, type, giftDigest(msg.info), msg, config);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        if (SOURCE_CALL.equals(source)) {
            sendCustomNotification(msg.info.forward, msg.toJson(true), type);
        }
    }

    /**
     * Ends the combo of this gift: a notification that repeats the gift with cmd
     * GiftChatMsg.CMD_COMBO_END and the last multi_amount. Its session is 1:1 when the gift's
     * forward is its receiver, otherwise the room. Does nothing for null.
     */
    public static void sendComboEndMsg(GiftChatMsg msg) {
        if (msg == null || msg.info == null || TextUtils.isEmpty(msg.info.forward)) {
            return;
        }
        GiftChatMsg endMsg = new GiftChatMsg();
        endMsg.cmd = GiftChatMsg.CMD_COMBO_END;
        endMsg.type = msg.type;
        endMsg.multi_amount = msg.multi_amount;
        endMsg.info = msg.info;
        boolean p2p = msg.info.to != null && msg.info.to.contains(msg.info.forward);
        sendCustomNotification(msg.info.forward, endMsg.toJson(true),
                p2p ? SessionTypeEnum.P2P : SessionTypeEnum.Team);
    }

    /**
     * Sends a dice throw to the peer of a call and returns it, for the caller's own list.
     * point is the dice point as text; text that is not a number gives point 0.
     */
    public static LiveDiceMsg sendVideoDiceMsg(String account, String point, UserInfo user) {
        LiveDiceMsg msg = new LiveDiceMsg();
        msg.dicePoint = parsePoint(point);
        if (user != null) {
            msg.fromUser = MsgUserInfo.from(user);
        }
        sendCustomNotification(account, msg.toJson(true), SessionTypeEnum.P2P);
        return msg;
    }

    /**
     * Sends a text line to the peer of a call and returns it, for the caller's own list.
     */
    public static VideoTextMsg sendVideoTextMessage(String account, String text, UserInfo user) {
        VideoTextMsg msg = new VideoTextMsg();
        msg.msg = text;
        if (user != null) {
            msg.msgUserInfo = MsgUserInfo.from(user);
        }
        sendCustomNotification(account, msg.toJson(true), SessionTypeEnum.P2P);
        return msg;
    }

    public static void sendCustomNotification(String account, String json, SessionTypeEnum type) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(json)) {
            return;
        }
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(type);
        notification.setContent(json);
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    private static String giftDigest(GiftInfo info) {
        if (info.gift == null || TextUtils.isEmpty(info.gift.name)) {
            return "[礼物]";
        }
        return String.format("[礼物] %s x%s", info.gift.name, info.number);
    }

    private static int parsePoint(String point) {
        if (TextUtils.isEmpty(point)) {
            return 0;
        }
        try {
            return Integer.parseInt(point.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
