/*
 * Groups the shop's gifts under one category name as Gson reads it; gift_list holds unmanaged Gift
 * objects.
 */
package com.dalretec.modellib.data.model.gift;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GiftShopInfo implements Serializable {

    @SerializedName("category_name")
    public String category_name;
    @SerializedName("gift_list")
    public List<Gift> gift_list;
}
