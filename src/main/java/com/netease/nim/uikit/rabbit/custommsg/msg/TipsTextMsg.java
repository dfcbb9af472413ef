package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * A tip line shown in a session.
 */
public class TipsTextMsg extends BaseCustomMsg {

    public static final String CMD = "tips_text";

    @SerializedName("msg")
    public String msg;

    public TipsTextMsg() {
        super(CMD);
    }
}
