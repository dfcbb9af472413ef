package com.dalretec.modellib.data.model;

/**
 * What a page hands over to share: the image, and the WeChat / QQ apps to share it with.
 */
public class ShareConfig {
    public String image;
    public ShareApp weixin;
    public ShareApp qq;

    public static class ShareApp {
        public String appid;
    }
}
