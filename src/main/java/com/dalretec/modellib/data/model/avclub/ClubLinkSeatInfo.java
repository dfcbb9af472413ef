/*
 * Gson holder for one link seat. Every field, roomID and the audio and video statuses included, is
 * read as a string, and the JSON keys are camelCase.
 */
package com.dalretec.modellib.data.model.avclub;

import com.google.gson.annotations.SerializedName;

public class ClubLinkSeatInfo {

    @SerializedName("audioStatus")
    public String audioStatus;
    @SerializedName("connectId")
    public String connectId;
    @SerializedName("linkType")
    public String linkType;
    @SerializedName("location")
    public String location;
    @SerializedName("roomID")
    public String roomID;
    @SerializedName("videoStatus")
    public String videoStatus;
}
