/*
 * Gson holder for a club notice. The JSON keys descript and img_url are renamed to desc and image,
 * and the other keys keep their names.
 */
package com.dalretec.modellib.data.model.avclub;

import com.google.gson.annotations.SerializedName;

public class ClubNoticeInfo {

    @SerializedName("descript")
    public String desc;
    @SerializedName("img_url")
    public String image;
    @SerializedName("roomid")
    public String roomid;
    @SerializedName("title")
    public String title;
}
