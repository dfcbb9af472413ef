package com.dalretec.modellib.data.model.gift;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.MsgUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The body of a gift message: the gift, how many, who sends it to whom, and any prize it won.
 * forward is the session the gift is sent in: the receiver's id in a 1:1 session, otherwise the
 * room's id.
 */
public class GiftInfo implements Serializable {

    @SerializedName("forward")
    public String forward;
    @SerializedName("from")
    public String from;
    @SerializedName("to")
    public List<String> to;
    @SerializedName("number")
    public int number;
    @SerializedName("streams_id")
    public String streams_id;
    @SerializedName("gift")
    public GiftInMsg gift;
    @SerializedName("userinfo")
    public MsgUserInfo msgUserInfo;
    @SerializedName("to_userinfo")
    public MsgUserInfo toUserInfo;
    @SerializedName("reward")
    public GiftReward reward;

    public GiftInfo() {
    }
}
