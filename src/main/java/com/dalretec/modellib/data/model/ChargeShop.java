package com.dalretec.modellib.data.model;

import json.JsonField;

import java.util.List;

/**
 * count is kept as a string. data stays null when never set.
 */
public class ChargeShop {

    @JsonField("count")
    public String count;
    @JsonField("data")
    public List<Product> data;
}
