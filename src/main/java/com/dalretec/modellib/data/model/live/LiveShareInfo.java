package com.dalretec.modellib.data.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a live room shares: title, text, picture and the page it links to.
 */
public class LiveShareInfo implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("body")
    public String body;
    @SerializedName("imgurl")
    public String imgurl;
    @SerializedName("url")
    public String url;
}
