/*
 * Gson model for a call-end response. The fields earnings and recommends read the JSON keys
 * statistics and recommend_list, so renaming either relies on the annotations.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvCallEndResult {

    @SerializedName("status")
    public String status;
    @SerializedName("statistics")
    public AvEndEarnings earnings;
    @SerializedName("popup_content")
    public AvEndPopTip popup_content;
    @SerializedName("extend_info")
    public AvEndSpeed extend_info;
    @SerializedName("right_explain_target")
    public String right_explain_target;
    @SerializedName("recommend_list")
    public List<AvEndRecommend> recommends;
}
