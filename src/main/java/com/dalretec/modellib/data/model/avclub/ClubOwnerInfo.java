package com.dalretec.modellib.data.model.avclub;

import json.JsonName;

/**
 * Here gender is an int, while ClubVipSeatUser keeps it as a string.
 */
public class ClubOwnerInfo {

    @JsonName("age")
    public String age;
    @JsonName("avatar")
    public String avatar;
    @JsonName("gender")
    public int gender;
    @JsonName("nickname")
    public String nickname;
    @JsonName("signtext")
    public String signtext;
    @JsonName("userid")
    public String userid;
    @JsonName("username")
    public String username;
}
