/*
 * Stand-in for NetEase NIM's msg.model.CustomNotification (not served, can't run on a JVM): a
 * command sent to an account or team outside the message history; its content is the app's own
 * JSON.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private String content;

    public String getSessionId() { return sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public void setSessionType(SessionTypeEnum sessionType) { this.sessionType = sessionType; }

    public String getFromAccount() { return fromAccount; }

    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }
}
