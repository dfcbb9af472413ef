package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * A text message of a session; text_ext tells what kind of text it is.
 */
public class CommonTextMsg extends BaseCustomMsg {

    public static final String CMD = "common_text";

    @SerializedName("msg")
    public String msg;
    @SerializedName("text_ext")
    public String text_ext;

    public CommonTextMsg() {
        super(CMD);
    }
}
