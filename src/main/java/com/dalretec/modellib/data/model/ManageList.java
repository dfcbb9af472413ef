package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One album entry as the photo screens send it (serialized to JSON with Gson).
 */
public class ManageList implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("url")
    public String url;
    @SerializedName("order")
    public int order;
    @SerializedName("status")
    public String status;

    public ManageList() {
    }
}
