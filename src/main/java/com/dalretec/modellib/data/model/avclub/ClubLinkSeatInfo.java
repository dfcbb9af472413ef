package com.dalretec.modellib.data.model.avclub;

import json.JsonName;

/**
 * Seat link state; unlike the other models here, keys are camelCase and every value is a string.
 */
public class ClubLinkSeatInfo {

    @JsonName("audioStatus")
    public String audioStatus;
    @JsonName("connectId")
    public String connectId;
    @JsonName("linkType")
    public String linkType;
    @JsonName("location")
    public String location;
    @JsonName("roomID")
    public String roomID;
    @JsonName("videoStatus")
    public String videoStatus;
}
