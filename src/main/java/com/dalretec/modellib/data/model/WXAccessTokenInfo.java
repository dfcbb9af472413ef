package com.dalretec.modellib.data.model;

import json.JsonName;

/**
 * errcode starts at 0, so a reply without that key reads as 0.
 */
public class WXAccessTokenInfo {
    @JsonName("access_token")
    public String accessToken;
    @JsonName("expires_in")
    public int expiresIn;
    @JsonName("refresh_token")
    public String refreshToken;
    @JsonName("openid")
    public String openid;
    @JsonName("scope")
    public String scope;
    @JsonName("unionid")
    public String unionid;

    @JsonName("errcode")
    public int errcode = 0;
    @JsonName("errmsg")
    public String errmsg;

}
