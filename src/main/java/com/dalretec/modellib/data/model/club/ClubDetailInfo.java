/*
 * Holds one club's detail fields as parsed by Gson, with the level data nested as its own object.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

/**
 * 联盟-详情
 */
public class ClubDetailInfo {

    @SerializedName("room_name")
    public String room_name;
    @SerializedName("roomid")
    public String roomId;
    @SerializedName("userid")
    public String userid;
    @SerializedName("notice")
    public String notice;
    /**
     * Gson builds a ClubLevelInfo from the level_info object, or leaves this null when that key is
     * absent.
     */
    @SerializedName("level_info")
    public ClubLevelInfo level_info;
    @SerializedName("create_time")
    public String create_time;
    @SerializedName("image")
    public String image;
}
