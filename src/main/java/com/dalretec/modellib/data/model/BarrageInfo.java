package com.dalretec.modellib.data.model;

import json.JsonField;

import com.dalretec.modellib.data.model.gift.GiftInMsg;

import java.io.Serializable;

/**
 * Serializable for passing between components. GiftInMsg and MsgUserInfo must also be
 * serializable, or writing this object throws.
 */
public class BarrageInfo implements Serializable{

    @JsonField("avatar")
    public String avatar;

    @JsonField("title")
    public String title;

    @JsonField("ext_image")
    public String ext_image;

    @JsonField("subtitle")
    public String subtitle;

    @JsonField("number")
    public String number;

    @JsonField("url")
    public String url;

    @JsonField("gift")
    public GiftInMsg gift;

    @JsonField("from_userinfo")
    public MsgUserInfo from_userinfo;

    @JsonField("to_userinfo")
    public MsgUserInfo to_userinfo;

    @JsonField("title_color")
    public String title_color;

    @JsonField("subtitle_color")
    public String subtitle_color;

    @JsonField("bgcolor")
    public String bgcolor;

    /**
     * opacity, isGift and showTime stay 0 or false when never set.
     */
    @JsonField("opacity")
    public float opacity;

    @JsonField("isGift")
    public boolean isGift;

    @JsonField("showTime")
    public long showTime;
}
