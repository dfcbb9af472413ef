package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Removes the listed users from a room; msg is shown to them.
 */
public class TeamKickOutMsg extends BaseCustomMsg {

    public static final String CMD = "team_kickout";

    @SerializedName("userids")
    public List<String> userids;
    @SerializedName("msg")
    public String msg;

    public TeamKickOutMsg() {
        super(CMD);
    }
}
