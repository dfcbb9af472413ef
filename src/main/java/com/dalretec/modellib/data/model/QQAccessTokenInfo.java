/*
 * QQ access-token answer read by Gson from the JSON keys named in each @SerializedName.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The QQ login answer; ret 0 marks success.
 */
public class QQAccessTokenInfo {
    @SerializedName("ret")
    public int ret;
    @SerializedName("msg")
    public String msg;
    @SerializedName("openid")
    public String openid;
    @SerializedName("access_token")
    public String accessToken;
    /**
     * A long, so a value beyond the int range still parses.
     */
    @SerializedName("expires_in")
    public long expiresIn;
}
