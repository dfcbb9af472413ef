package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * News for a place of the app (position): a count, an avatar and a line of text.
 */
public class ToolTipsMsg extends BaseCustomMsg {

    public static final String CMD = "tool_tips";

    @SerializedName("position")
    public String position;
    @SerializedName("number")
    public int number;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("content")
    public String content;

    public ToolTipsMsg() {
        super(CMD);
    }
}
