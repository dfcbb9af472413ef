/*
 * Banner id, image source and link, read from the keys id, src and href.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class BlogBannerInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("src")
    public String src;
    @SerializedName("href")
    public String href;

}
