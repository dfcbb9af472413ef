package com.dalretec.modellib.data.model;

import json.JsonField;

/**
 * Popup title and copywriting, kept as received.
 */
public class CallFacePop {
    @JsonField("copywriting")
    public String copywriting;
    @JsonField("title")
    public String title;
}
