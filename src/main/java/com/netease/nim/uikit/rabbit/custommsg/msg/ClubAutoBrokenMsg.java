package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ButtonInfo;

/**
 * A room message whose code says how content is shown: as a toast, or as a dialog with button.
 */
public class ClubAutoBrokenMsg extends BaseCustomMsg {

    public static final String CMD = "club_auto_broken";

    @SerializedName("code")
    public String code;
    @SerializedName("content")
    public String content;
    @SerializedName("button")
    public ButtonInfo button;

    public ClubAutoBrokenMsg() {
        super(CMD);
    }
}
