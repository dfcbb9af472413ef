package com.dalretec.modellib.data.model.avclub;

import json.JsonName;

import com.dalretec.modellib.data.model.club.ClubLevelInfo;
import com.dalretec.modellib.data.model.live.agroom.LiveVideoSeatInfo;

import java.util.List;

/**
 * Session payload for a club room; it mixes the owner, the level and two seat lists.
 */
public class ClubSessionData {

    @JsonName("create_time")
    public String create_time;
    @JsonName("id")
    public String id;
    @JsonName("image")
    public String image;
    @JsonName("level_info")
    public ClubLevelInfo level_info;
    @JsonName("owner_info")
    public ClubOwnerInfo ownerInfo;
    @JsonName("room_name")
    public String room_name;
    @JsonName("roomid")
    public String roomid;
    /**
     * Entries use the live room seat model rather than a club type; null when nothing was
     * assigned.
     */
    @JsonName("host_info")
    public List<LiveVideoSeatInfo> host_info;
    /**
     * No initializer, so this list is null until set, like host_info.
     */
    @JsonName("vip_host_info")
    public List<ClubVipSeatUser> vip_host_info;

}
