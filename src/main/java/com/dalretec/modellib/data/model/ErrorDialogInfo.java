package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A dialog the server asks the app to show: image, title, text and its buttons.
 */
public class ErrorDialogInfo implements Serializable {
    @SerializedName("status")
    public String status;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("bgimg_url")
    public String bgimg_url;
    @SerializedName("button")
    public List<ButtonInfo> button;
}
