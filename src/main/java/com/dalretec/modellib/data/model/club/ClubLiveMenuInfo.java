/*
 * Groups a club's live start flag, its live room info and its list of menu entries, all parsed
 * together by Gson.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 联盟-直播菜单
 */
public class ClubLiveMenuInfo {

    @SerializedName("is_start")
    public String isStart;
    @SerializedName("live_info")
    public ClubLiveInfo liveInfo;
    @SerializedName("live_menu")
    public List<ClubLiveMenuItemInfo> menu;
}
