/*
 * Gson holder for a single JSON key, target, kept as a string.
 */
package com.dalretec.modellib.data.model.avclub;

import com.google.gson.annotations.SerializedName;

public class ClubInviteOptionInfo {

    @SerializedName("target")
    public String target;
}
