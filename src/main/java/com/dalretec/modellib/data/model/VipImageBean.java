package com.dalretec.modellib.data.model;

import json.JsonName;

import java.io.Serializable;

/**
 * Image with width w and height h, both 0 when absent.
 */
public class VipImageBean implements Serializable {

    @JsonName("h")
    public int h;
    @JsonName("url")
    public String url;
    @JsonName("w")
    public int w;
}
