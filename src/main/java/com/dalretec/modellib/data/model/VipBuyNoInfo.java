/*
 * Groups a tab_list of ListVipBean entries with a userinfo block, both parsed by Gson.
 * UserinfoBean carries the user's texts and a VipIconBean. The h, image and w fields of
 * VipIconBean also have plain getters and setters for callers that use methods instead of direct
 * field access.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VipBuyNoInfo implements Serializable {

    @SerializedName("tab_list")
    public List<ListVipBean> tab_list;
    @SerializedName("userinfo")
    public UserinfoBean userinfo;

    public static class UserinfoBean implements Serializable {

        @SerializedName("userid")
        public String userid;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("username")
        public String username;
        /**
         * is_vip is kept as the raw text from the JSON, not parsed into a boolean or number.
         */
        @SerializedName("is_vip")
        public String is_vip;
        @SerializedName("sub_title")
        public String sub_title;
        @SerializedName("vip_icon")
        public VipIconBean vip_icon;

    }

    public static class VipIconBean implements Serializable {

        /**
         * h and w are ints and read 0 when the icon JSON omits them.
         */
        @SerializedName("h")
        public int h;
        @SerializedName("image")
        public String image;
        @SerializedName("w")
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
