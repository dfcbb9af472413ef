/*
 * Holds the invite card that Gson parses from a response: the club avatar, the title, the
 * description text and one button.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.ButtonInfo;

/**
 * 联盟-详情
 */
public class ClubInviteDetailInfo {

    @SerializedName("club_avatar")
    public String club_avatar;
    @SerializedName("title")
    public String title;
    @SerializedName("describe")
    public String describe;
    /**
     * A single ButtonInfo object here, whereas ClubApplyInfo reads button as a list.
     */
    @SerializedName("button")
    public ButtonInfo buttonInfo;
}
