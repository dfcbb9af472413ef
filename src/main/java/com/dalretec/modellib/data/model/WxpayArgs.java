/*
 * Carries payment arguments that Gson reads as Strings, including timestamp, and is Serializable
 * for Java serialization.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WxpayArgs implements Serializable {

    @SerializedName("appid")
    public String appid;
    @SerializedName("partnerid")
    public String partnerid;
    @SerializedName("prepayid")
    public String prepayid;
    @SerializedName("noncestr")
    public String noncestr;
    /**
     * Named packageX because package is a reserved word in Java; the SerializedName annotation
     * still maps the JSON key package to this field.
     */
    @SerializedName("package")
    public String packageX;

    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("sign")
    public String sign;

}
