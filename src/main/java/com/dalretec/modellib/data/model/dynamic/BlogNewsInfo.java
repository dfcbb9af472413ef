/*
 * Holds one blog news entry Gson reads from JSON: the acting user, the blog id, a type and
 * message, a time, and media. It is plain Serializable, not a Realm object, so picturelist is an
 * ordinary List.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.IconInfo;

import java.io.Serializable;
import java.util.List;

public class BlogNewsInfo implements Serializable {

    @SerializedName("blogid")
    public String blogid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("type")
    public String type;
    @SerializedName("msg")
    public String msg;
    @SerializedName("time")
    public String time;
    @SerializedName("icon")
    public IconInfo icon;
    @SerializedName("video_url")
    public String video_url;
    @SerializedName("picturelist")
    public List<String> picturelist;
}
