/*
 * Holds the live room target, the cover image and the category that Gson reads for a club.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

/**
 * 联盟-直播间信息
 */
public class ClubLiveInfo {

    @SerializedName("target")
    public String target;
    @SerializedName("cover_img")
    public String cover_img;
    @SerializedName("live_category")
    public String live_category;
}
