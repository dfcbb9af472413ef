/*
 * One earnings entry: number, label and reward text, all kept as strings.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AvEndEarningsItemInfo {
    @SerializedName("number")
    public String number;
    @SerializedName("text")
    public String text;
    @SerializedName("reward_text")
    public String reward_text;
}
