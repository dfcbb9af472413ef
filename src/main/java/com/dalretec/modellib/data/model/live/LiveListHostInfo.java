package com.dalretec.modellib.data.model.live;

/**
 * A host shown in a live-list row.
 */
public class LiveListHostInfo {
    public String avatar;
}
