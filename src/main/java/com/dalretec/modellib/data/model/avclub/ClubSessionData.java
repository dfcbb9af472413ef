/*
 * Gson holder for one club session. It carries the ids, room name, image and creation time as
 * strings, plus nested level and owner objects and two seat lists.
 */
package com.dalretec.modellib.data.model.avclub;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.club.ClubLevelInfo;
import com.dalretec.modellib.data.model.live.agroom.LiveVideoSeatInfo;

import java.util.List;

public class ClubSessionData {

    @SerializedName("create_time")
    public String create_time;
    @SerializedName("id")
    public String id;
    @SerializedName("image")
    public String image;
    @SerializedName("level_info")
    public ClubLevelInfo level_info;
    @SerializedName("owner_info")
    public ClubOwnerInfo ownerInfo;
    @SerializedName("room_name")
    public String room_name;
    @SerializedName("roomid")
    public String roomid;
    /**
     * The two lists use different element types, LiveVideoSeatInfo and ClubVipSeatUser. Neither
     * has an initializer, so each stays null when its key is absent.
     */
    @SerializedName("host_info")
    public List<LiveVideoSeatInfo> host_info;
    @SerializedName("vip_host_info")
    public List<ClubVipSeatUser> vip_host_info;

}
