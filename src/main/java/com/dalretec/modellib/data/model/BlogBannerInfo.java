package com.dalretec.modellib.data.model;

import json.JsonField;

/**
 * Banner item with id, src and href. Unlike BannerInfo, it is not stored.
 */
public class BlogBannerInfo {
    @JsonField("id")
    public String id;
    @JsonField("src")
    public String src;
    @JsonField("href")
    public String href;

}
