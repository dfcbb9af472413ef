/*
 * Stand-in for NetEase NIM UIKit's business.session.helper.MessageHelper (not served; it sits on
 * the NIM SDK): the one-line summary of a message: its text, or a bracketed word for a message
 * without text.
 */
package com.netease.nim.uikit.business.session.helper;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageHelper {
    private static final MessageHelper instance = new MessageHelper();

    public static MessageHelper getInstance() {
        return instance;
    }

    public String getDefaultDigest(IMMessage message, Context context) {
        return digest(message.getMsgType(), message.getContent(), message.getAttachment());
    }

    /** Text and tip messages give their text; others their own text if any, else their kind. */
    public static String digest(MsgTypeEnum type, String content, MsgAttachment attachment) {
        if (type == MsgTypeEnum.text || type == MsgTypeEnum.tip || !TextUtils.isEmpty(content)) {
            return content == null ? "" : content;
        }
        if (attachment instanceof AudioAttachment) {
            return "[语音]";
        }
        if (attachment instanceof NotificationAttachment) {
            return "[通知]";
        }
        return "[消息]";
    }
}
