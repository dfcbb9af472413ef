/*
 * Payment order answer holding an Alipay sign string and WeChat Pay arguments; either is null when
 * its key is absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Order implements Serializable {

    @SerializedName("alipay_sign")
    public String alipaySign;
    @SerializedName("wxpay_args")
    public WxpayArgs wxpayArgs;
}
