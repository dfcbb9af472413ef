/*
 * Holds one row of the club list. The room fields come from the server, and the last message text,
 * unread count and time fields are keyed with nim names.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 联盟-列表
 */
public class ClubListInfo {

    @SerializedName("room_name")
    public String room_name;
    @SerializedName("roomid")
    public String roomid;
    @SerializedName("image")
    public String image;
    @SerializedName("headcount")
    public String headcount;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("target")
    public String target;
    @SerializedName("nim_content")
    public String nimContent;
    /**
     * Only this JSON key is camel-case; as an int it stays 0 when the key is missing.
     */
    @SerializedName("nimUnread")
    public int nimUnread;
    /**
     * Read from nim_time into a long, so a missing key leaves 0.
     */
    @SerializedName("nim_time")
    public long time;
    @SerializedName("icons")
    public List<String> icons;
}
