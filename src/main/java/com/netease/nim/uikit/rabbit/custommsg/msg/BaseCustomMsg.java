package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

/**
 * A custom message of the app: a JSON object whose "cmd" names its kind (see CustomMsgParser).
 * The same object is the attachment of an IM custom message and the content of a custom
 * notification, and it is an item of the call screens' message list.
 */
public class BaseCustomMsg implements MsgAttachment, MultiItemEntity, Serializable {

    private static final Gson GSON = new Gson();

    @SerializedName("cmd")
    public String cmd;

    public BaseCustomMsg() {
    }

    public BaseCustomMsg(String cmd) {
        this.cmd = cmd;
    }

    /**
     * All the fields of the message's own class, under their JSON keys.
     */
    @Override
    public String toJson(boolean send) {
        return GSON.toJson(this);
    }

    /**
     * Row type in the call screens' message list: 0 is a text row.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
