package com.dalretec.modellib.data.model;

import json.JsonField;

/**
 * number stays a string, so its format is exactly what the server sent.
 */
public class AvEndEarningsItemInfo {
    @JsonField("number")
    public String number;
    @JsonField("text")
    public String text;
    @JsonField("reward_text")
    public String reward_text;
}
