/*
 * Models a JSON response that Gson reads, holding an optional red packet, two int flags, an
 * InitConfig under sysinit and an AntiFraud popup under ext_pop. Redpacket and AntiFraud are
 * nested types, each with its own toString. The outer toString embeds their text through string
 * concatenation, which calls those methods or prints null for an absent object.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class UserUpdateResp implements Serializable {

    @SerializedName("redpacket")
    public Redpacket redpacket;
    @SerializedName("setbind")
    public int setbind;
    @SerializedName("video_verify_tip")
    public int videoVerifyTip;
    @SerializedName("sysinit")
    public InitConfig sysinit;
    @SerializedName("ext_pop")
    public UserUpdateResp.AntiFraud ext_pop;

    /**
     * Example: with only setbind 1 present, the result is UserUpdateResp{redpacket=null,
     * setbind=1, videoVerifyTip=0, sysinit=null, ext_pop=null}.
     */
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

    public static class Redpacket implements Serializable {

        @SerializedName("content")
        public String content;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("redpacket_id")
        public String redpacketId;
        @SerializedName("scene")
        public String scene;
        @SerializedName("button")
        public ButtonInfo button;
        @SerializedName("money")
        public String money;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("description")
        public String description;

        /**
         * Quoted fields print as 'null' inside the quotes when absent, so a null redpacketId gives
         * redpacketId='null'. button is printed through its own toString without quotes.
         */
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
     * Declared without static, so each instance belongs to an enclosing UserUpdateResp, unlike the
     * static Redpacket.
     */
    public class AntiFraud implements Serializable {

        @SerializedName("is_open")
        public String is_open;
        @SerializedName("img")
        public String img;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("tips")
        public String tips;
        @SerializedName("tips_color")
        public String tips_color;
        /**
         * time is an int that reads 0 when absent and is left out of the toString text below.
         */
        @SerializedName("time")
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
