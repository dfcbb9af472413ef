package com.dalretec.modellib.data.model;

import json.JsonField;

/**
 * Response with code, info and an AdEntity.
 */
public class ChargeAdEntity {

    @JsonField("code")
    public String code;
    @JsonField("info")
    public String info;
    @JsonField("ad")
    public AdEntity ad;

}
