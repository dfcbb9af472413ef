package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.dalretec.modellib.data.model.gift.GiftReward;

/**
 * A prize won with a gift: the winner, the gift and the reward.
 */
public class GiftPrizeMsg extends BaseCustomMsg {

    public static final String CMD = "GIFT_WINNING";

    @SerializedName("userinfo")
    public MsgUserInfo userinfo;
    @SerializedName("gift")
    public GiftInMsg gift;
    @SerializedName("reward")
    public GiftReward reward;

    public GiftPrizeMsg() {
        super(CMD);
    }
}
