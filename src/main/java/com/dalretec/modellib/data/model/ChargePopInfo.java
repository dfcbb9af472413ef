/*
 * Model for a charge popup: balance, titles, an ad and two lists. Both lists start empty, so they
 * stay non-null when their keys are missing, but an explicit JSON null overwrites them with null.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ChargePopInfo implements MultiItemEntity {

    @SerializedName("ad")
    public AdEntity ad;
    @SerializedName("gold_balance")
    public String gold_balance;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("pay_count")
    public String pay_count;
    @SerializedName("url")
    public String url;
    @SerializedName("gold_icon")
    public String gold_icon;
    @SerializedName("pay_title")
    public String pay_title;
    @SerializedName("pay_list")
    public List<PayListBean> pay_list = new ArrayList<>();
    @SerializedName("goods_list")
    public List<GoodsListBean> goods_list = new ArrayList<>();

    /**
     * Returns 0 for every instance, so a multi-type adapter treats all of them as one item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
