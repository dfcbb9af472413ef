package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.MsgUserInfo;

/**
 * An invitation to a fast video call: the caller, the room, the channel to answer on, the text to
 * show and its type.
 */
public class FastVideoInviteMsg extends BaseCustomMsg {

    public static final String CMD = "fast_video_invite";

    @SerializedName("type")
    public String type;
    @SerializedName("channelid")
    public String channelid;
    @SerializedName("room_name")
    public String room_name;
    @SerializedName("caller")
    public MsgUserInfo caller;
    @SerializedName("msg")
    public String msg;

    public FastVideoInviteMsg() {
        super(CMD);
    }
}
