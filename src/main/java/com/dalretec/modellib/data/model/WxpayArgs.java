package com.dalretec.modellib.data.model;

import json.JsonName;

import java.io.Serializable;

public class WxpayArgs implements Serializable {

    @JsonName("appid")
    public String appid;
    @JsonName("partnerid")
    public String partnerid;
    @JsonName("prepayid")
    public String prepayid;
    @JsonName("noncestr")
    public String noncestr;
    /**
     * "package" is a Java keyword, so the field is named packageX and bound to the key through the
     * annotation.
     */
    @JsonName("package")
    public String packageX;

    @JsonName("timestamp")
    public String timestamp;
    @JsonName("sign")
    public String sign;

}
