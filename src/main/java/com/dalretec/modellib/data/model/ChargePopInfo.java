package com.dalretec.modellib.data.model;

import json.JsonField;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * getItemType always returns 0, so every item shares one view type.
 */
public class ChargePopInfo implements MultiItemEntity {

    @JsonField("ad")
    public AdEntity ad;
    @JsonField("gold_balance")
    public String gold_balance;
    @JsonField("title")
    public String title;
    @JsonField("desc")
    public String desc;
    @JsonField("pay_count")
    public String pay_count;
    @JsonField("url")
    public String url;
    @JsonField("gold_icon")
    public String gold_icon;
    @JsonField("pay_title")
    public String pay_title;
    /**
     * Both lists start empty rather than null.
     */
    @JsonField("pay_list")
    public List<PayListBean> pay_list = new ArrayList<>();
    @JsonField("goods_list")
    public List<GoodsListBean> goods_list = new ArrayList<>();

    @Override
    public int getItemType() {
        return 0;
    }
}
