package com.dalretec.modellib.data.model;

import json.JsonName;

import java.io.Serializable;
import java.util.List;

/**
 * VIP purchase page data: the tab list plus a summary of the current user.
 */
public class VipBuyNoInfo implements Serializable {

    @JsonName("tab_list")
    public List<ListVipBean> tab_list;
    @JsonName("userinfo")
    public UserinfoBean userinfo;

    /**
     * is_vip is held as a String, so any check on it is a text comparison.
     */
    public static class UserinfoBean implements Serializable {

        @JsonName("userid")
        public String userid;
        @JsonName("avatar")
        public String avatar;
        @JsonName("nickname")
        public String nickname;
        @JsonName("username")
        public String username;
        @JsonName("is_vip")
        public String is_vip;
        @JsonName("sub_title")
        public String sub_title;
        @JsonName("vip_icon")
        public VipIconBean vip_icon;

    }

    /**
     * VIP badge image with width w and height h, both 0 when absent. The getters and setters only
     * wrap the public fields.
     */
    public static class VipIconBean implements Serializable {

        @JsonName("h")
        public int h;
        @JsonName("image")
        public String image;
        @JsonName("w")
        public int w;

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }
    }
}
