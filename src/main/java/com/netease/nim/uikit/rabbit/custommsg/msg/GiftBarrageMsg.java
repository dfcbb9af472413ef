/*
 * Shares BarrageMsg's "barrage" payload type; only its cmd, "DANMU_GIFT", makes CustomMsgParser
 * pick this class.
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.BarrageInfo;

/**
 * A barrage that announces a gift.
 */
public class GiftBarrageMsg extends BaseCustomMsg {

    public static final String CMD = "DANMU_GIFT";

    @SerializedName("barrage")
    public BarrageInfo barrage;

    public GiftBarrageMsg() {
        super(CMD);
    }
}
