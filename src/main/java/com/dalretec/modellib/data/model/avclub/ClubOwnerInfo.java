package com.dalretec.modellib.data.model.avclub;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for a club owner's profile, nested in ClubSessionData.ownerInfo. gender is parsed as
 * an int, while every other field, age included, stays a string.
 */
public class ClubOwnerInfo {

    @SerializedName("age")
    public String age;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public int gender;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("signtext")
    public String signtext;
    @SerializedName("userid")
    public String userid;
    @SerializedName("username")
    public String username;
}
