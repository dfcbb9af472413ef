package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.MsgUserInfo;

/**
 * A text line typed during a call, with its sender.
 */
public class VideoTextMsg extends BaseCustomMsg {

    public static final String CMD = "videotext";

    @SerializedName("msg")
    public String msg;
    @SerializedName("userinfo")
    public MsgUserInfo msgUserInfo;

    public VideoTextMsg() {
        super(CMD);
    }
}
