/*
 * Serializable model for one barrage item: texts, colours, opacity, a gift and sender and receiver
 * info. Java serialization fails if gift or either MsgUserInfo is non-null and its type is not
 * Serializable.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.gift.GiftInMsg;

import java.io.Serializable;

public class BarrageInfo implements Serializable{

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("title")
    public String title;

    @SerializedName("ext_image")
    public String ext_image;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("number")
    public String number;

    @SerializedName("url")
    public String url;

    @SerializedName("gift")
    public GiftInMsg gift;

    @SerializedName("from_userinfo")
    public MsgUserInfo from_userinfo;

    @SerializedName("to_userinfo")
    public MsgUserInfo to_userinfo;

    @SerializedName("title_color")
    public String title_color;

    @SerializedName("subtitle_color")
    public String subtitle_color;

    @SerializedName("bgcolor")
    public String bgcolor;

    /**
     * When the key is absent this stays 0.
     */
    @SerializedName("opacity")
    public float opacity;

    @SerializedName("isGift")
    public boolean isGift;

    /**
     * A primitive, so a missing key leaves it at 0.
     */
    @SerializedName("showTime")
    public long showTime;
}
