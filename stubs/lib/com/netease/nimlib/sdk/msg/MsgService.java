/*
 * Stand-in for NetEase NIM's msg.MsgService (not served, can't run on a JVM). The local stand-in
 * keeps messages in memory per session; no message leaves the device and no other party exists, so
 * nothing arrives except what the app saves. Recent contacts are derived from the stored messages.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** setChattingAccount: no conversation is open. */
    String MSG_CHATTING_ACCOUNT_NONE = "";
    /** setChattingAccount: the conversation list is open (no single conversation is read). */
    String MSG_CHATTING_ACCOUNT_ALL = "all";

    /** Stores the message; with notify, hands it to the observeReceiveMessage observers. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify);

    /** As saveMessageToLocal, with the message's time set to time. */
    InvocationFuture<Void> saveMessageToLocalEx(IMMessage msg, boolean notify, long time);

    /** Stores an outgoing message as sent (status success). With no server it reaches nobody else. */
    InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);

    /** Gives the stored message with the same uuid the status of msg, and tells the status observers. */
    void updateIMMessageStatus(IMMessage msg);

    /** The newest messages of a session, skipping the offset newest, oldest first. */
    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    /** Marks the session read and keeps it read while it stays the chatting one. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /** Stores the recent contact's extension for its conversation. */
    void updateRecent(RecentContact recent);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /** With no other party, a notification reaches no one; the call succeeds. */
    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);
}
