package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user named in a room message, with the wealth and charm levels as text.
 */
public class NimMsgUserInfo implements Serializable {

    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("gender")
    public int gender;
    @SerializedName("wealth")
    public String wealth;
    @SerializedName("charm")
    public String charm;

    public NimMsgUserInfo() {
    }
}
