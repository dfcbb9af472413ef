/*
 * Red-packet detail answer: one RedPacketDetailUser under userinfo plus a list of them under list,
 * each null when its key is absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RedPacketDetailResult implements Serializable {

    @SerializedName("userinfo")
    public RedPacketDetailUser userinfo;
    @SerializedName("list")
    public List<RedPacketDetailUser> list;
}
