/*
 * Holds one applicant or invitee entry that Gson parses from a JSON object, filling each field
 * from the key named in its SerializedName annotation.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.ButtonInfo;

import java.util.List;

public class ClubApplyInfo {
    /**
     * invite_status : ACCEPT，REJECT，NORMAL
     */

    @SerializedName("id")
    public String applyId;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public String gender;
    @SerializedName("describe")
    public String describe;
    /**
     * Raw status text as received; the comment above lists ACCEPT, REJECT and NORMAL, and nothing
     * in this class checks the value.
     */
    @SerializedName("invite_status")
    public String invite_status;
    @SerializedName("icons")
    public List<String> icons;
    @SerializedName("button")
    public List<ButtonInfo> button;
}
