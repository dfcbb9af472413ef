/*
 * One red-packet detail row read by Gson.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedPacketDetailUser implements Serializable {

    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("remark")
    public String remark;
    @SerializedName("pactext")
    public String pactext;
    @SerializedName("description")
    public String description;
    /**
     * Kept as a String, so the amount must be parsed before any arithmetic; isoptimal is the only
     * int field and is 0 when missing.
     */
    @SerializedName("goldnum")
    public String goldnum;
    @SerializedName("isoptimal")
    public int isoptimal;
    @SerializedName("updatetime")
    public String updatetime;
}
