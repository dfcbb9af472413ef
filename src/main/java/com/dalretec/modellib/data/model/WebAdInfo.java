package com.dalretec.modellib.data.model;

import json.JsonName;

/**
 * The field erro is bound to the key "error".
 */
public class WebAdInfo {
    @JsonName("error")
    public String erro;
    @JsonName("fullscreenid")
    public String fullscreenid;
    @JsonName("target")
    public String target;
}
