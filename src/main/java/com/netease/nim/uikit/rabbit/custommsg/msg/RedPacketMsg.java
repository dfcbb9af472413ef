/*
 * Holds a red packet's id, description, avatar, nickname and money, each kept as a string under
 * its JSON key. CustomMsgParser picks this class for cmd "redpacket".
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * A red packet sent in a room.
 */
public class RedPacketMsg extends BaseCustomMsg {

    public static final String CMD = "redpacket";

    @SerializedName("redpacket_id")
    public String redpacketId;
    @SerializedName("description")
    public String description;
    @SerializedName("avatar")
    public String avatar;
    /**
     * Money stays as the text received; nothing here converts it to a number.
     */
    @SerializedName("money")
    public String money;
    @SerializedName("nickname")
    public String nickname;

    public RedPacketMsg() {
        super(CMD);
    }
}
