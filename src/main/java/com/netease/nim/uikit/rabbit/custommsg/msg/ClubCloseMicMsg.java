package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * Tells a room that a mic seat was closed; msg is shown in that room.
 */
public class ClubCloseMicMsg extends BaseCustomMsg {

    public static final String CMD = "endmicrophone";

    @SerializedName("roomid")
    public String roomId;
    @SerializedName("msg")
    public String msg;

    public ClubCloseMicMsg() {
        super(CMD);
    }
}
