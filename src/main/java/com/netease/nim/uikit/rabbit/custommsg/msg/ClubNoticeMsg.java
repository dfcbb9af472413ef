/*
 * Carries a changed room notice. Gson fills noticeInfo from the "notice" key, and the no-arg
 * constructor presets cmd to "update_notice".
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.avclub.ClubNoticeInfo;

/**
 * A room notice that changed.
 */
public class ClubNoticeMsg extends BaseCustomMsg {

    public static final String CMD = "update_notice";

    @SerializedName("notice")
    public ClubNoticeInfo noticeInfo;

    public ClubNoticeMsg() {
        super(CMD);
    }
}
