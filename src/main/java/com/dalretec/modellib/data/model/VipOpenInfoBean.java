/*
 * Holds the open_info block: a VipImageBean under image and three texts, title, describe and
 * extend, all read by Gson.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VipOpenInfoBean implements Serializable {

    @SerializedName("image")
    public VipImageBean image;
    @SerializedName("title")
    public String title;
    @SerializedName("describe")
    public String describe;
    @SerializedName("extend")
    public String extend;

}
