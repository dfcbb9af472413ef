// Stand-in for NetEase NIM AVChat's AVChatData (an incoming call's data, which the RTC server
// sends; not served, can't run on a JVM): the caller, the chat id and the call type the app reads.
// Serializable, as the app passes it in a Bundle.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

public class AVChatData implements Serializable {

    private final String account;
    private final long chatId;
    private final AVChatType chatType;

    /** With no server to send calls, whoever delivers an incoming call builds it here. */
    public AVChatData(String account, long chatId, AVChatType chatType) {
        this.account = account;
        this.chatId = chatId;
        this.chatType = chatType;
    }

    public String getAccount() {
        return account;
    }

    public long getChatId() {
        return chatId;
    }

    public AVChatType getChatType() {
        return chatType;
    }
}
