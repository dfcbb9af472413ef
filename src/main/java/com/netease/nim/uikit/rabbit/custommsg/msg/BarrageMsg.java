package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.BarrageInfo;

/**
 * A plain barrage sent in a room or call.
 */
public class BarrageMsg extends BaseCustomMsg {

    public static final String CMD = "DANMU_GENERAL";

    @SerializedName("barrage")
    public BarrageInfo barrage;

    public BarrageMsg() {
        super(CMD);
    }
}
