/*
 * Holds user profile fields that Gson reads from JSON, and can be passed wherever TPUserInfo is
 * expected.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WXUserInfo implements TPUserInfo {

    @SerializedName("openid")
    public String openid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("sex")
    public int sex;
    @SerializedName("city")
    public String city;
    @SerializedName("province")
    public String province;
    @SerializedName("country")
    public String country;
    @SerializedName("headimgurl")
    public String headimgurl;
    @SerializedName("privilege")
    public List<String> privilege;
    @SerializedName("unionid")
    public String unionid;

    /**
     * Starts at 0 through the field initializer, so a JSON body without errcode leaves it at 0.
     * privilege stays null rather than empty when its key is missing.
     */
    @SerializedName("errcode")
    public int errcode = 0;
    @SerializedName("errmsg")
    public String errmsg;

}
