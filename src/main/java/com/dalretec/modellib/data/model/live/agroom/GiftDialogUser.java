package com.dalretec.modellib.data.model.live.agroom;

import com.google.gson.annotations.SerializedName;

/**
 * A receiver offered in the live-room gift dialog; selected marks whether the user ticked it.
 */
public class GiftDialogUser {

    @SerializedName("userId")
    public String userId;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("roleName")
    public String roleName;
    @SerializedName("selected")
    public boolean selected;
}
