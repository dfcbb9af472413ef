/*
 * Gson model for one rank-list entry: the user id, an int connection flag and a voice id.
 */
package com.dalretec.modellib.data.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveRankInfo implements Serializable {

    @SerializedName("userid")
    public String userid;
    @SerializedName("isconnection")
    public int isconnection;
    @SerializedName("voiceId")
    public String voiceId;
}
