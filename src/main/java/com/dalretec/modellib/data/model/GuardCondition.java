/*
 * Gson target describing a guard requirement: a score kept as text, a gift and how many of it are
 * needed, and display title, subtitle and description.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.gift.Gift;

public class GuardCondition {

    @SerializedName("guardscore")
    public String guardscore;
    @SerializedName("gift_num")
    public int giftNum;
    @SerializedName("gift")
    public Gift gift;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("description")
    public String description;
}
