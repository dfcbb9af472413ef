package com.dalretec.modellib.data.model.live;

import com.dalretec.modellib.data.model.UserInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of a live room's top seats: the seated user's channel uid and profile (none while empty).
 */
public class LiveVipSeatInfo implements Serializable {
    @SerializedName("uid")
    public int uid;
    @SerializedName("profile")
    public UserInfo profile;
}
