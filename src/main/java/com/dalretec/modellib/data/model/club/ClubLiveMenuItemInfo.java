/*
 * Holds one live menu entry: its name, description, icon, category and state text, all kept as
 * strings.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

/**
 * 联盟-直播菜单-每项信息
 */
public class ClubLiveMenuItemInfo {

    @SerializedName("name")
    public String name;
    @SerializedName("describe")
    public String describe;
    @SerializedName("icon")
    public String icon;
    @SerializedName("live_category")
    public String live_category;
    @SerializedName("state")
    public String state;
}
