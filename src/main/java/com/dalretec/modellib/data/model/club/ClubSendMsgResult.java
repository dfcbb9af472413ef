/*
 * Holds the result of sending a club message, as parsed by Gson: the send info, the body and the
 * messages objects, plus a plain content string.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.msg.SendMsgBody;
import com.dalretec.modellib.data.model.msg.SendMsgInfo;
import com.dalretec.modellib.data.model.msg.SendMsgMessages;

/**
 * 联盟-发送消息
 */
public class ClubSendMsgResult {
    @SerializedName("send_msg")
    public SendMsgInfo sendMsg;
    @SerializedName("body")
    public SendMsgBody body;
    @SerializedName("messages")
    public SendMsgMessages messages;
    /**
     * Plain text, unlike the three fields above, which are nested objects.
     */
    @SerializedName("content")
    public String content;
}
