/*
 * Groups four earnings entries from the statistics object, each an AvEndEarningsItemInfo under its
 * own key. Any key missing from the JSON leaves its field null.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AvEndEarnings {
    @SerializedName("get_charm")
    public AvEndEarningsItemInfo get_charm;
    @SerializedName("received_gift")
    public AvEndEarningsItemInfo received_gift;
    @SerializedName("talk_time")
    public AvEndEarningsItemInfo talk_time;
    @SerializedName("shell_profit")
    public AvEndEarningsItemInfo shell_profit;
}
