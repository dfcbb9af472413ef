/*
 * One recommend_list entry, with every value kept as a string. Note that the JSON key nickname
 * feeds the field nickName.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AvEndRecommend {
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("address")
    public String address;
    @SerializedName("price")
    public String price;
    @SerializedName("url")
    public String url;
    @SerializedName("avatar_video")
    public String avatar_video;
    @SerializedName("nickname")
    public String nickName;
    @SerializedName("status")
    public String status;

}
