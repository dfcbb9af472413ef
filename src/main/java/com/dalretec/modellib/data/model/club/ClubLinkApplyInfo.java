/*
 * Holds one request to link up with a user, as Gson parses it: the avatar, the user id, the
 * nickname, the location and the connect type.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

public class ClubLinkApplyInfo {

    /**
     * connect_type : media
     */

    @SerializedName("avatar")
    public String avatar;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("location")
    public String location;
    /**
     * Raw type text; the class comment gives media as a sample value.
     */
    @SerializedName("connect_type")
    public String connect_type;
}
