package com.dalretec.modellib.data.model.live;

/**
 * A viewer's role in a live room, as sent to the rank list.
 */
public enum LiveRoleEnum {
    Audience("audience");

    public final String role;

    LiveRoleEnum(String role) {
        this.role = role;
    }
}
