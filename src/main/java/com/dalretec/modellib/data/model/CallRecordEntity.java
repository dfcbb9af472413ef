package com.dalretec.modellib.data.model;

import json.JsonField;

import java.io.Serializable;

/**
 * One call record. The JSON key "call_icon" fills callIcon and "call_type" fills callType.
 * dateline and duration stay strings.
 */
public class CallRecordEntity implements Serializable {
    @JsonField("userid")
    public String userid;
    @JsonField("nickname")
    public String nickname;
    @JsonField("avatar")
    public String avatar;
    @JsonField("status")
    public String status;
    @JsonField("call_icon")
    public String callIcon;
    @JsonField("call_type")
    public String callType;
    @JsonField("dateline")
    public String dateline;
    @JsonField("duration")
    public String duration;
}
