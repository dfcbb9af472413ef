package com.dalretec.modellib.data.model;

import json.JsonName;

import java.io.Serializable;

/**
 * Details shown for an opened right. image may be null.
 */
public class VipOpenInfoBean implements Serializable {

    @JsonName("image")
    public VipImageBean image;
    @JsonName("title")
    public String title;
    @JsonName("describe")
    public String describe;
    @JsonName("extend")
    public String extend;

}
