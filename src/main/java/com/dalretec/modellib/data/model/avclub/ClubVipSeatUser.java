package com.dalretec.modellib.data.model.avclub;

import json.JsonName;

/**
 * Every field is a string, gender included, so compare values as text rather than numbers.
 */
public class ClubVipSeatUser {

    @JsonName("ask_status")
    public String ask_status;
    @JsonName("audio_status")
    public String audio_status;
    @JsonName("id")
    public String id;
    @JsonName("status")
    public String status;
    @JsonName("avatar")
    public String avatar;
    @JsonName("gender")
    public String gender;
    @JsonName("nickname")
    public String nickname;
    @JsonName("userid")
    public String userid;
    @JsonName("username")
    public String username;
    @JsonName("connect_type")
    public String connect_type;
}
