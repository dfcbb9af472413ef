/*
 * Part of the stand-in for NetEase NIM (not served, can't run on a JVM): the message store. Each
 * session (type + id) keeps its messages in time order. Its recent contact is derived from them:
 * the last message, and as unread count the incoming messages that are not read and whose config
 * lets them count. The session set with setChattingAccount is read and stays read. Custom
 * notifications the server pushes (receiveCustomNotification) reach the account logged in here.
 * A copy of each sent message goes to the server side that registered with copySentTo, as the IM
 * service copies the messages to the app's server. Observers run on the main thread's Looper.
 */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalMsgService implements MsgService, MsgServiceObserve {
    private final Map<String, List<IMMessage>> sessions = new HashMap<>();
    private final Map<String, Map<String, Object>> extensions = new HashMap<>();
    private String chattingKey;
    private volatile MsgAttachmentParser parser;
    /** The server side that gets a copy of each sent message, or null; it outlives a new start of the IM. */
    private static volatile Observer<IMMessage> server;

    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();

    /** The server side registers here for a copy of each message sent from now on (null: none). */
    public static void copySentTo(Observer<IMMessage> observer) {
        server = observer;
    }

    /** Turns a custom attachment's JSON back into the attachment with the registered parser, or null. */
    public static MsgAttachment parseAttachment(String json) {
        MsgAttachmentParser p = ((LocalMsgService) NIMClient.getService(MsgService.class)).parser;
        return json == null || p == null ? null : p.parse(json);
    }

    private static String key(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }

    // ---- storing

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
        if (msg == null || msg.getSessionId() == null) {
            return LocalFuture.failed(ResponseCode.RES_EXCEPTION);
        }
        RecentContact recent;
        synchronized (this) {
            recent = store(msg);
        }
        if (notify) {
            List<IMMessage> batch = new ArrayList<>();
            batch.add(msg);
            deliver(receiveObservers, batch);
        }
        notifyRecent(recent);
        return LocalFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage msg, boolean notify, long time) {
        if (msg instanceof NIMMessage) {
            ((NIMMessage) msg).setTime(time);
        }
        return saveMessageToLocal(msg, notify);
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        if (msg == null || msg.getSessionId() == null) {
            return LocalFuture.failed(ResponseCode.RES_EXCEPTION);
        }
        // In the NIM SDK a message goes out through the IM server, and its status moves from
        // sending to success or fail later. Here it is marked outgoing and successful at once and
        // stored before any observer hears of it, so status observers never see a sending or
        // failed state.
        msg.setDirect(MsgDirectionEnum.Out);
        msg.setStatus(MsgStatusEnum.success);
        RecentContact recent;
        synchronized (this) {
            recent = store(msg);
        }
        Observer<IMMessage> copy = server;
        if (copy != null) {
            copy.onEvent(msg);
        }
        deliver(statusObservers, msg);
        notifyRecent(recent);
        return LocalFuture.success(null);
    }

    /** Adds or replaces (same uuid) the message in its session; returns the session's recent contact. */
    private RecentContact store(IMMessage msg) {
        String k = key(msg.getSessionId(), msg.getSessionType());
        if (k.equals(chattingKey) && msg.getDirect() == MsgDirectionEnum.In) {
            msg.setStatus(MsgStatusEnum.read);
        }
        List<IMMessage> list = sessions.get(k);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(k, list);
        }
        IMMessage old = find(list, msg.getUuid());
        if (old != null) {
            list.remove(old);
        }
        int at = list.size();
        while (at > 0 && list.get(at - 1).getTime() > msg.getTime()) {
            at--;
        }
        list.add(at, msg);
        return recentOf(k);
    }

    private static IMMessage find(List<IMMessage> list, String uuid) {
        for (IMMessage m : list) {
            if (m.getUuid() != null && m.getUuid().equals(uuid)) {
                return m;
            }
        }
        return null;
    }

    @Override
    public void updateIMMessageStatus(IMMessage msg) {
        if (msg == null) {
            return;
        }
        IMMessage stored;
        RecentContact recent;
        synchronized (this) {
            List<IMMessage> list = sessions.get(key(msg.getSessionId(), msg.getSessionType()));
            stored = list == null ? null : find(list, msg.getUuid());
            if (stored == null) {
                return;
            }
            stored.setStatus(msg.getStatus());
            recent = recentOf(key(msg.getSessionId(), msg.getSessionType()));
        }
        deliver(statusObservers, stored);
        notifyRecent(recent);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType,
                                                                          long offset, int limit) {
        List<IMMessage> list = sessions.get(key(account, sessionType));
        List<IMMessage> result = new ArrayList<>();
        if (list != null) {
            // Worked example: with 10 stored messages, offset 2 and limit 3 give end 8 and start
            // 5, so the result is indices 5 to 7, oldest first.
            int end = (int) Math.max(0, list.size() - Math.max(0, offset));
            int start = Math.max(0, end - Math.max(0, limit));
            result.addAll(list.subList(start, end));
        }
        return LocalFuture.success(result);
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        sessions.remove(key(account, sessionType));
        extensions.remove(key(account, sessionType));
    }

    // ---- reading state and recent contacts

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        RecentContact changed = null;
        synchronized (this) {
            if (account == null || MSG_CHATTING_ACCOUNT_NONE.equals(account) || MSG_CHATTING_ACCOUNT_ALL.equals(account)
                    || sessionType == null || sessionType == SessionTypeEnum.None) {
                chattingKey = null;
                return;
            }
            chattingKey = key(account, sessionType);
            List<IMMessage> list = sessions.get(chattingKey);
            if (list != null) {
                for (IMMessage m : list) {
                    if (countsUnread(m)) {
                        m.setStatus(MsgStatusEnum.read);
                        changed = recentOf(chattingKey);
                    }
                }
            }
        }
        if (changed != null) {
            notifyRecent(changed);
        }
    }

    private static boolean countsUnread(IMMessage m) {
        return m.getDirect() == MsgDirectionEnum.In && m.getStatus() != MsgStatusEnum.read
                && (m.getConfig() == null || m.getConfig().enableUnreadCount);
    }

    private RecentContact recentOf(String k) {
        List<IMMessage> list = sessions.get(k);
        if (list == null || list.isEmpty()) {
            return null;
        }
        int unread = 0;
        for (IMMessage m : list) {
            if (countsUnread(m)) {
                unread++;
            }
        }
        Map<String, Object> ext = extensions.get(k);
        return new Recent(list.get(list.size() - 1), unread, ext == null ? null : new HashMap<>(ext));
    }

    @Override
    public synchronized RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return recentOf(key(contactId, sessionType));
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<>();
        for (String k : sessions.keySet()) {
            RecentContact r = recentOf(k);
            if (r != null) {
                result.add(r);
            }
        }
        Collections.sort(result, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return LocalFuture.success(result);
    }

    @Override
    public void updateRecent(RecentContact recent) {
        // Unlike the SDK, which stores the contact as passed, only the given contact's extension
        // is kept here. Its other fields are ignored, because the contact is rebuilt from the
        // session's messages.
        if (recent == null) {
            return;
        }
        RecentContact fresh;
        synchronized (this) {
            String k = key(recent.getContactId(), recent.getSessionType());
            if (recent.getExtension() == null) {
                extensions.remove(k);
            } else {
                extensions.put(k, new HashMap<>(recent.getExtension()));
            }
            fresh = recentOf(k);
        }
        notifyRecent(fresh);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        // The SDK delivers a custom notification to its receiver through the server. Here nothing
        // is sent: only the sender is filled in and success is returned. A notification reaches a
        // client only when the server side calls receiveCustomNotification.
        if (notification != null) {
            notification.setFromAccount(NIMClient.getCurrentAccount());
        }
        return LocalFuture.success(null);
    }

    /**
     * The server's side of the stand-in: a custom notification the server pushes to an account
     * reaches this client's observers when that account is the one logged in here.
     */
    public void receiveCustomNotification(CustomNotification notification) {
        if (notification != null && notification.getSessionId() != null
                && notification.getSessionId().equals(NIMClient.getCurrentAccount())) {
            deliver(notificationObservers, notification);
        }
    }

    // ---- observers

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        toggle(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        toggle(recentObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        toggle(statusObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        toggle(notificationObservers, observer, register);
    }

    private static <T> void toggle(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private void notifyRecent(RecentContact recent) {
        if (recent != null) {
            List<RecentContact> batch = new ArrayList<>();
            batch.add(recent);
            deliver(recentObservers, batch);
        }
    }

    /** On the main Looper, hands the event to the observers registered at that moment. */
    private static <T> void deliver(final List<Observer<T>> observers, final T event) {
        LocalFuture.onMainThread(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> o : observers) {
                    o.onEvent(event);
                }
            }
        });
    }

    /** A recent contact: a snapshot of its session's last message and unread count. */
    private static class Recent implements RecentContact {
        private final IMMessage last;
        private final int unread;
        private Map<String, Object> extension;

        Recent(IMMessage last, int unread, Map<String, Object> extension) {
            this.last = last;
            this.unread = unread;
            this.extension = extension;
        }

        @Override public String getContactId() { return last.getSessionId(); }

        @Override public SessionTypeEnum getSessionType() { return last.getSessionType(); }

        @Override public String getFromAccount() { return last.getFromAccount(); }

        @Override public String getRecentMessageId() { return last.getUuid(); }

        @Override public MsgTypeEnum getMsgType() { return last.getMsgType(); }

        @Override public String getContent() { return last.getContent(); }

        @Override public MsgAttachment getAttachment() { return last.getAttachment(); }

        @Override public long getTime() { return last.getTime(); }

        @Override public int getUnreadCount() { return unread; }

        @Override public Map<String, Object> getExtension() { return extension; }

        @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    }
}
