package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * The new guard score of a call.
 */
public class UpdateguardscoreMsg extends BaseCustomMsg {

    public static final String CMD = "updateguardscore";

    @SerializedName("guardscore")
    public int guardscore;

    public UpdateguardscoreMsg() {
        super(CMD);
    }
}
