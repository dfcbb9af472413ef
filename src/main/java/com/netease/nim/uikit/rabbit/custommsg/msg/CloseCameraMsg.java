package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the peer of the call with this channel id to turn its camera off; msg is shown to it.
 */
public class CloseCameraMsg extends BaseCustomMsg {

    public static final String CMD = "endcamera";

    @SerializedName("channelid")
    public long channelid;
    @SerializedName("msg")
    public String msg;

    public CloseCameraMsg() {
        super(CMD);
    }
}
