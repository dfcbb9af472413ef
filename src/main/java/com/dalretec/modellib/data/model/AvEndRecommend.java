package com.dalretec.modellib.data.model;

import json.JsonField;

/**
 * One recommend_list entry. The JSON key "nickname" fills nickName.
 */
public class AvEndRecommend {
    @JsonField("avatar")
    public String avatar;
    @JsonField("address")
    public String address;
    @JsonField("price")
    public String price;
    @JsonField("url")
    public String url;
    @JsonField("avatar_video")
    public String avatar_video;
    @JsonField("nickname")
    public String nickName;
    @JsonField("status")
    public String status;

}
