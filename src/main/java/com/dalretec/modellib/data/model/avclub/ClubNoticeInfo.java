package com.dalretec.modellib.data.model.avclub;

import json.JsonName;

public class ClubNoticeInfo {

    /**
     * Field names differ from their JSON keys, so search by the key.
     */
    @JsonName("descript")
    public String desc;
    @JsonName("img_url")
    public String image;
    @JsonName("roomid")
    public String roomid;
    @JsonName("title")
    public String title;
}
