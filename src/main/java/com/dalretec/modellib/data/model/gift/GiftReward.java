package com.dalretec.modellib.data.model.gift;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A prize won with a gift: the gold it pays and how it is shown.
 */
public class GiftReward implements Serializable {

    @SerializedName("giftid")
    public String giftid;
    @SerializedName("gold")
    public int gold;
    @SerializedName("sign")
    public String sign;
    @SerializedName("winning")
    public String winning;
    @SerializedName("style")
    public String style;
    @SerializedName("new_img")
    public String new_img;

    public int realmGet$gold() {
        return gold;
    }

    public void realmSet$gold(int gold) {
        this.gold = gold;
    }
}
