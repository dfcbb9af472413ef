/*
 * Wraps the object read from the redpacket key, typed as UserUpdateResp.Redpacket.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedPacketInfo implements Serializable {

    @SerializedName("redpacket")
    public UserUpdateResp.Redpacket redpacket;
}
