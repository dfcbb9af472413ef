/*
 * Reads the connect_id value of a link response into linkId, kept as a string although the sample
 * value is numeric.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

public class ClubLinkResult {

    /**
     * connect_id : 12512
     */

    @SerializedName("connect_id")
    public String linkId;
}
