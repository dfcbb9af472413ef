package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.MsgUserInfo;

/**
 * A dice throw: who threw it and the point it shows. isShown is kept on this device only and
 * records that its roll has been animated once.
 */
public class LiveDiceMsg extends BaseCustomMsg {

    public static final String CMD = "LIVE_DICE";

    @SerializedName("userinfo")
    public MsgUserInfo fromUser;
    @SerializedName("dice_point")
    public int dicePoint;

    public transient boolean isShown;

    public LiveDiceMsg() {
        super(CMD);
    }

    /**
     * Row type in the call screens' message list: 1 is a dice row.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
