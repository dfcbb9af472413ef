/*
 * Holds a token response as Gson reads it. errcode starts at 0 and keeps that value when the key
 * is absent, so any non-zero errcode came from the JSON itself, along with whatever errmsg it
 * carried.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class WXAccessTokenInfo {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public int expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openid;
    @SerializedName("scope")
    public String scope;
    @SerializedName("unionid")
    public String unionid;

    @SerializedName("errcode")
    public int errcode = 0;
    @SerializedName("errmsg")
    public String errmsg;

}
