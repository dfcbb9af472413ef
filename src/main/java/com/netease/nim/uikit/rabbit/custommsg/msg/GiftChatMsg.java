package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.gift.GiftInfo;

/**
 * A gift sent in a session. multi_amount counts the sends of one combo; a message whose cmd is
 * CMD_COMBO_END closes that combo.
 */
public class GiftChatMsg extends BaseCustomMsg {

    public static final String CMD = "gift";
    public static final String CMD_COMBO_END = "gift_combo_end";

    @SerializedName("type")
    public int type;
    @SerializedName("multi_amount")
    public int multi_amount;
    @SerializedName("info")
    public GiftInfo info;

    public GiftChatMsg() {
        super(CMD);
    }

    public boolean isComboEnd() {
        return CMD_COMBO_END.equals(cmd);
    }
}
