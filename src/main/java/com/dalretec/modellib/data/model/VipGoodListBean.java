/*
 * Describes one list entry as Gson reads it. Every field, including price and the goldcoin
 * amounts, is kept as a String exactly as the JSON gives it, so any arithmetic requires the caller
 * to parse the text first. Serializable lets it pass through Java serialization.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VipGoodListBean implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("description")
    public String description;
    @SerializedName("checked")
    public String checked;
    @SerializedName("subtitle_vip")
    public String subtitle_vip;
    @SerializedName("description_vip")
    public String description_vip;
    @SerializedName("add_goldcoin")
    public String add_goldcoin;
    @SerializedName("extra_goldcoin")
    public String extra_goldcoin;
    @SerializedName("extra_vip")
    public String extra_vip;
    @SerializedName("price")
    public String price;
    @SerializedName("target")
    public String target;

}
