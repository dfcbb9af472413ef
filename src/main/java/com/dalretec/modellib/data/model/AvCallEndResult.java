package com.dalretec.modellib.data.model;

import json.JsonField;

import java.util.List;

/**
 * Result shown when a call ends. Some field names differ from their JSON keys: "statistics" fills
 * earnings, and "recommend_list" fills recommends.
 */
public class AvCallEndResult {

    @JsonField("status")
    public String status;
    @JsonField("statistics")
    public AvEndEarnings earnings;
    @JsonField("popup_content")
    public AvEndPopTip popup_content;
    @JsonField("extend_info")
    public AvEndSpeed extend_info;
    @JsonField("right_explain_target")
    public String right_explain_target;
    @JsonField("recommend_list")
    public List<AvEndRecommend> recommends;
}
