/*
 * Describes one list entry with id, status, copywriting and icon texts, plus a nested
 * VipOpenInfoBean under open_info, all filled by Gson.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VipLegalRightListBean implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("status")
    public String status;
    @SerializedName("copywriting")
    public String copywriting;
    @SerializedName("open_info")
    public VipOpenInfoBean open_info;
    @SerializedName("icon")
    public String icon;

}
