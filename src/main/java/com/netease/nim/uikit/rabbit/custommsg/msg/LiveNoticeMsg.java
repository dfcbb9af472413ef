package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * A notice line of a call or room: its text, colour and the link it opens.
 */
public class LiveNoticeMsg extends BaseCustomMsg {

    public static final String CMD = "live_notice";

    @SerializedName("msg")
    public String msg;
    @SerializedName("color")
    public String color;
    @SerializedName("href")
    public String href;

    public LiveNoticeMsg() {
        super(CMD);
    }
}
