package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * QQ user profile; ret 0 marks success. It travels as a Serializable Intent extra.
 */
public class QQUserInfo implements TPUserInfo {
    @SerializedName("ret")
    public int ret;
    @SerializedName("msg")
    public String msg;
    @SerializedName("openid")
    public String openid;
    @SerializedName("unionid")
    public String unionid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("figureurl_qq_2")
    public String figureurlQq2;
}
