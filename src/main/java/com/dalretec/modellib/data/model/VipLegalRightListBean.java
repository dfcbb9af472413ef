package com.dalretec.modellib.data.model;

import json.JsonName;

import java.io.Serializable;

/**
 * VIP right entry. status is a string, and open_info may be null.
 */
public class VipLegalRightListBean implements Serializable {

    @JsonName("id")
    public String id;
    @JsonName("status")
    public String status;
    @JsonName("copywriting")
    public String copywriting;
    @JsonName("open_info")
    public VipOpenInfoBean open_info;
    @JsonName("icon")
    public String icon;

}
