/*
 * Gson target for one user in a GreetResult list; the nested GreetUser, read from the userinfo
 * key, carries the nickname, avatar and user id.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class GreetUserInfo {

    @SerializedName("target")
    public String target;
    @SerializedName("userinfo")
    public GreetUser greetUser;

    /**
     * Defaults to false when the key is absent from the JSON.
     */
    @SerializedName("unChecked")
    public boolean unChecked;

    public static class GreetUser {
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("userid")
        public String userid;
    }
}
