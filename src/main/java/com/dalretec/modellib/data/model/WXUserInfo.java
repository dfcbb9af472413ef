package com.dalretec.modellib.data.model;

import json.JsonName;

import java.util.List;

/**
 * Third-party user profile. sex is an int and reads 0 when absent. errcode starts at 0.
 */
public class WXUserInfo implements TPUserInfo {

    @JsonName("openid")
    public String openid;
    @JsonName("nickname")
    public String nickname;
    @JsonName("sex")
    public int sex;
    @JsonName("city")
    public String city;
    @JsonName("province")
    public String province;
    @JsonName("country")
    public String country;
    @JsonName("headimgurl")
    public String headimgurl;
    @JsonName("privilege")
    public List<String> privilege;
    @JsonName("unionid")
    public String unionid;

    @JsonName("errcode")
    public int errcode = 0;
    @JsonName("errmsg")
    public String errmsg;

}
