package com.dalretec.modellib.data.model;

import json.JsonField;

/**
 * Title and description read from popup_content of AvCallEndResult.
 */
public class AvEndPopTip {
    @JsonField("title")
    public String title;
    @JsonField("describe")
    public String describe;
}
