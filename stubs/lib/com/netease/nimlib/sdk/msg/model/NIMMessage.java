/*
 * Stand-in for NetEase NIM's msg.model.NIMMessage (not served, can't run on a JVM): the message
 * object behind every IMMessage that MessageBuilder makes. When it is serialized (e.g. put into an
 * Intent) a custom attachment travels as its toJson string and comes back through the registered
 * MsgAttachmentParser, as NIM stores attachments.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class NIMMessage implements IMMessage {
    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private String fromAccount;
    private String fromNick;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String content;
    private transient MsgAttachment attachment;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private long time;
    private CustomMessageConfig config;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;

    public NIMMessage(String uuid, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, long time) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.time = time;
    }

    @Override public String getUuid() { return uuid; }

    @Override public String getSessionId() { return sessionId; }

    @Override public SessionTypeEnum getSessionType() { return sessionType; }

    @Override public MsgTypeEnum getMsgType() { return msgType; }

    @Override public String getFromAccount() { return fromAccount; }

    @Override public void setFromAccount(String account) { fromAccount = account; }

    @Override public String getFromNick() { return fromNick; }

    public void setFromNick(String nick) { fromNick = nick; }

    @Override public MsgDirectionEnum getDirect() { return direct; }

    @Override public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }

    @Override public String getContent() { return content; }

    @Override public void setContent(String content) { this.content = content; }

    @Override public MsgAttachment getAttachment() { return attachment; }

    @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }

    @Override public MsgStatusEnum getStatus() { return status; }

    @Override public void setStatus(MsgStatusEnum status) { this.status = status; }

    @Override public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    @Override public CustomMessageConfig getConfig() { return config; }

    @Override public void setConfig(CustomMessageConfig config) { this.config = config; }

    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }

    @Override public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }

    @Override public Map<String, Object> getLocalExtension() { return localExtension; }

    @Override public void setLocalExtension(Map<String, Object> localExtension) { this.localExtension = localExtension; }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        boolean audio = attachment instanceof AudioAttachment;
        out.writeObject(audio ? attachment : null);
        out.writeObject(attachment != null && !audio ? attachment.toJson(false) : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        MsgAttachment audio = (MsgAttachment) in.readObject();
        String json = (String) in.readObject();
        attachment = audio != null ? audio : LocalMsgService.parseAttachment(json);
    }
}
