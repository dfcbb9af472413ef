/*
 * Carries the fields Gson reads for a created club room, keyed by the JSON names in the
 * annotations; the date and grade stay strings.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

public class ClubCreateInfo {

    @SerializedName("room_name")
    public String room_name;
    @SerializedName("roomid")
    public String roomid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("grade")
    public String grade;
}
