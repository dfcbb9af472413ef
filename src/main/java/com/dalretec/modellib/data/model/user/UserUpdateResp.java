/*
 * Carries the reply to a user update, which Gson fills and which is Serializable. It holds
 * optional Redpacket details, an InitConfig under sysinit, a setbind int, an AntiFraud block under
 * ext_pop and a video_verify_tip int. Nested objects that are absent stay null, and absent ints
 * are 0.
 */
package com.dalretec.modellib.data.model.user;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.config.InitConfig;

import java.io.Serializable;

public class UserUpdateResp implements Serializable {
    @SerializedName("redpacket")
    public Redpacket redpacket;

    @SerializedName("sysinit")
    public InitConfig sysinit;

    @SerializedName("setbind")
    public int setbind;

    @SerializedName("ext_pop")
    public AntiFraud ext_pop;

    @SerializedName("video_verify_tip")
    public int videoVerifyTip;


    /**
     * AntiFraud is a non-static inner class, so each instance holds a reference to an enclosing
     * UserUpdateResp. Its is_open value is kept as a String rather than a boolean.
     */
    public class AntiFraud implements Serializable {
        @SerializedName("is_open")
        public String is_open;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        /**
         * time is an int, so it is 0 when the key is missing.
         */
        @SerializedName("time")
        public int time;
        @SerializedName("img")
        public String img;
        @SerializedName("tips")
        public String tips;
        @SerializedName("tips_color")
        public String tips_color;
    }


    /**
     * Redpacket is a static nested class, so it can be created without an enclosing response
     * object.
     */
    public static class Redpacket implements Serializable {
        @SerializedName("scene")
        public String scene;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("content")
        public String content;
        @SerializedName("description")
        public String description;
        @SerializedName("button")
        public ButtonInfo button;
        @SerializedName("money")
        public String money;
        @SerializedName("redpacket_id")
        public String redpacketId;
    }
}
