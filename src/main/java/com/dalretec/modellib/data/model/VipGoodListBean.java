package com.dalretec.modellib.data.model;

import json.JsonName;

import java.io.Serializable;

/**
 * VIP goods entry. The price, coin amounts and checked flag are all strings, so they have to be
 * parsed before any arithmetic.
 */
public class VipGoodListBean implements Serializable {

    @JsonName("id")
    public String id;
    @JsonName("title")
    public String title;
    @JsonName("subtitle")
    public String subtitle;
    @JsonName("description")
    public String description;
    @JsonName("checked")
    public String checked;
    @JsonName("subtitle_vip")
    public String subtitle_vip;
    @JsonName("description_vip")
    public String description_vip;
    @JsonName("add_goldcoin")
    public String add_goldcoin;
    @JsonName("extra_goldcoin")
    public String extra_goldcoin;
    @JsonName("extra_vip")
    public String extra_vip;
    @JsonName("price")
    public String price;
    @JsonName("target")
    public String target;

}
