package com.jaltarel.gchat.thirdparty.wx;

import json.JsonField;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    @JsonField("type")
    public int type = 1;//0-图片 2-网页
    @JsonField("share_type")
    public int shareType;//分享 类型   微信分享类型，取值为 1 或 0，0 表示分享到会话，1 表示分享到朋友圈。默认值为 0
    @JsonField("title")
    public String title;
    @JsonField("content")
    public String content;
    @JsonField("img")
    public String imageUrl;
    @JsonField("target_url")
    public String targetUrl;

}
