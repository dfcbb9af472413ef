package com.dalretec.modellib.data.model;

import json.JsonName;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Response returned after a user update. setbind and videoVerifyTip are ints and read 0 when
 * absent. The nested objects stay null.
 */
public class UserUpdateResp implements Serializable {

    @JsonName("redpacket")
    public Redpacket redpacket;
    @JsonName("setbind")
    public int setbind;
    @JsonName("video_verify_tip")
    public int videoVerifyTip;
    @JsonName("sysinit")
    public InitConfig sysinit;
    /**
     * AntiFraud is a non-static inner class, so every instance holds a reference to an enclosing
     * UserUpdateResp. Java serialization of it also writes out that enclosing object.
     */
    @JsonName("ext_pop")
    public UserUpdateResp.AntiFraud ext_pop;

    @Override
    public String toString() {
        return "UserUpdateResp{" +
                "redpacket=" + redpacket +
                ", setbind=" + setbind +
                ", videoVerifyTip=" + videoVerifyTip +
                ", sysinit=" + sysinit +
                ", ext_pop=" + ext_pop +
                '}';
    }

    /**
     * Static nested type, so it can be built without an enclosing response. Its money and id are
     * kept as strings exactly as received.
     */
    public static class Redpacket implements Serializable {

        @JsonName("content")
        public String content;
        @JsonName("avatar")
        public String avatar;
        @JsonName("redpacket_id")
        public String redpacketId;
        @JsonName("scene")
        public String scene;
        @JsonName("button")
        public ButtonInfo button;
        @JsonName("money")
        public String money;
        @JsonName("nickname")
        public String nickname;
        @JsonName("description")
        public String description;

        @Override
        public String toString() {
            return "Redpacket{" +
                    "redpacketId='" + redpacketId + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", description='" + description + '\'' +
                    ", content='" + content + '\'' +
                    ", button=" + button +
                    ", money='" + money + '\'' +
                    ", scene='" + scene + '\'' +
                    '}';
        }
    }
    /**
     * Pop-up content. is_open is a String, not a boolean, so callers must compare it as text.
     */
    public class AntiFraud implements Serializable {

        @JsonName("is_open")
        public String is_open;
        @JsonName("img")
        public String img;
        @JsonName("title")
        public String title;
        @JsonName("content")
        public String content;
        @JsonName("tips")
        public String tips;
        @JsonName("tips_color")
        public String tips_color;
        /**
         * An int, so it reads 0 when the key is missing.
         */
        @JsonName("time")
        public int time;
        @NonNull
        @Override
        public String toString() {
            return "AntiFraud{" +
                    "is_open='" + is_open + '\'' +
                    ", img='" + img + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", tips='" + tips + '\'' +
                    ", tips_color='" + tips_color + '\'' +
                    '}';
        }
    }
}
