/*
 * Gson holder for one VIP seat occupant, the element type of ClubSessionData.vip_host_info. Every
 * field is a string, including gender, which ClubOwnerInfo parses as an int.
 */
package com.dalretec.modellib.data.model.avclub;

import com.google.gson.annotations.SerializedName;

public class ClubVipSeatUser {

    @SerializedName("ask_status")
    public String ask_status;
    @SerializedName("audio_status")
    public String audio_status;
    @SerializedName("id")
    public String id;
    @SerializedName("status")
    public String status;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public String gender;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("userid")
    public String userid;
    @SerializedName("username")
    public String username;
    /**
     * Read from snake_case connect_type, while ClubLinkSeatInfo uses camelCase keys such as
     * connectId.
     */
    @SerializedName("connect_type")
    public String connect_type;
}
