package com.dalretec.modellib.data.model.avclub;

import json.JsonName;

/**
 * Model bound to the single JSON key "target".
 */
public class ClubInviteOptionInfo {

    @JsonName("target")
    public String target;
}
