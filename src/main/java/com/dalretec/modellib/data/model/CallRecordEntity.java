/*
 * Serializable call record. Every value is a string, including dateline and duration, so callers
 * must parse them. call_icon and call_type feed camelCase fields.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallRecordEntity implements Serializable {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("status")
    public String status;
    @SerializedName("call_icon")
    public String callIcon;
    @SerializedName("call_type")
    public String callType;
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("duration")
    public String duration;
}
