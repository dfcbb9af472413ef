package com.dalretec.modellib.data.model.user;

import U2qKjR.FrPD_2;

import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.config.InitConfig;

import java.io.Serializable;

public class UserUpdateResp implements Serializable {
    @FrPD_2("redpacket")
    public Redpacket redpacket;

    @FrPD_2("sysinit")
    public InitConfig sysinit;

    @FrPD_2("setbind")
    public int setbind;

    @FrPD_2("ext_pop")
    public AntiFraud ext_pop;

    @FrPD_2("video_verify_tip")
    public int videoVerifyTip;


    /**
     * Non-static inner class: it needs an enclosing UserUpdateResp, and serializing it also writes
     * that outer object.
     */
    public class AntiFraud implements Serializable {
        /**
         * A String, not a boolean, so callers compare text.
         */
        @FrPD_2("is_open")
        public String is_open;
        @FrPD_2("title")
        public String title;
        @FrPD_2("content")
        public String content;
        @FrPD_2("time")
        public int time;
        @FrPD_2("img")
        public String img;
        @FrPD_2("tips")
        public String tips;
        @FrPD_2("tips_color")
        public String tips_color;
    }


    /**
     * Static, so it can be created and serialized on its own.
     */
    public static class Redpacket implements Serializable {
        @FrPD_2("scene")
        public String scene;
        @FrPD_2("avatar")
        public String avatar;
        @FrPD_2("nickname")
        public String nickname;
        @FrPD_2("content")
        public String content;
        @FrPD_2("description")
        public String description;
        @FrPD_2("button")
        public ButtonInfo button;
        @FrPD_2("money")
        public String money;
        @FrPD_2("redpacket_id")
        public String redpacketId;
    }
}
