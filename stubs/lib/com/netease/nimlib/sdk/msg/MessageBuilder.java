/*
 * Stand-in for NetEase NIM's msg.MessageBuilder (not served, can't run on a JVM): makes new
 * outgoing messages from the logged-in account, stamped now, with status sending.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.File;
import java.util.UUID;

/**
 * Builds text, audio, custom and tip messages through create. It gives each message a random UUID
 * with its dashes removed, the current time and the logged-in account as sender. The nickname is
 * that account's profile name, or the account itself when it has no profile.
 */
public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        NIMMessage msg = create(sessionId, sessionType, MsgTypeEnum.text);
        msg.setContent(text);
        return msg;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        NIMMessage msg = create(sessionId, sessionType, MsgTypeEnum.audio);
        msg.setAttachment(new AudioAttachment(file == null ? null : file.getPath(), duration));
        return msg;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        NIMMessage msg = create(sessionId, sessionType, MsgTypeEnum.custom);
        msg.setContent(content);
        msg.setAttachment(attachment);
        msg.setConfig(config);
        return msg;
    }

    /** A tip line inside a conversation; the caller sets its text with setContent. */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return create(sessionId, sessionType, MsgTypeEnum.tip);
    }

    private static NIMMessage create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        NIMMessage msg = new NIMMessage(UUID.randomUUID().toString().replace("-", ""), sessionId, sessionType, type,
                System.currentTimeMillis());
        String me = NIMClient.getCurrentAccount();
        msg.setFromAccount(me);
        UserInfo info = me == null ? null : NIMClient.getService(UserService.class).getUserInfo(me);
        msg.setFromNick(info != null ? info.getName() : me);
        return msg;
    }
}
