/*
 * Announces a user joining a room. userinfo holds the user, and cmd "team_join" selects this class
 * when the JSON is parsed.
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.msg.NimMsgUserInfo;

/**
 * A user entering a room.
 */
public class TeamJoinMsg extends BaseCustomMsg {

    public static final String CMD = "team_join";

    @SerializedName("userinfo")
    public NimMsgUserInfo userinfo;
    /**
     * Gson leaves this at 0 when the key is absent.
     */
    @SerializedName("scene_type")
    public int scene_type;

    public TeamJoinMsg() {
        super(CMD);
    }
}
