/*
 * Carries the data for one WeChat share, passed between activities as a Serializable intent extra;
 * each field has a JSON key for Gson, and type picks an image share (0) or a webpage share (2).
 */
package com.jaltarel.gchat.thirdparty.wx;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    @SerializedName("type")
    public int type = 1;//0-图片 2-网页
    @SerializedName("share_type")
    public int shareType;//分享 类型   微信分享类型，取值为 1 或 0，0 表示分享到会话，1 表示分享到朋友圈。默认值为 0
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("img")
    public String imageUrl;
    @SerializedName("target_url")
    public String targetUrl;

}
