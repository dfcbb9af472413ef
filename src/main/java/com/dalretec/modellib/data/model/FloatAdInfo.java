package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The floating ad on the home page: its icon, its background, the link it opens and the url
 * that its clicks are reported to.
 */
public class FloatAdInfo {
    @SerializedName("iconInfo")
    public IconInfo iconInfo;
    @SerializedName("bgImge")
    public IconInfo bgImge;
    @SerializedName("callback")
    public String callback;
    @SerializedName("target")
    public String target;

    public IconInfo realmGet$iconInfo() {
        return iconInfo;
    }

    public IconInfo realmGet$bgImge() {
        return bgImge;
    }

    public String realmGet$callback() {
        return callback;
    }

    public String realmGet$target() {
        return target;
    }
}
