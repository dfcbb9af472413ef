/*
 * A count string and the Product list read from the key data.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargeShop {

    @SerializedName("count")
    public String count;
    @SerializedName("data")
    public List<Product> data;
}
