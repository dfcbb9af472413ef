/*
 * Describes one way of inviting members, as a numeric type and a display title, built by Gson or
 * by the constructor.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

/**
 * 联盟-邀请方式
 */
public class ClubInviteTypeInfo {

    /**
     * Type codes chain by one, so SEARCH is 1, FOCUS is 2 and FANS is 3; only FOCUS and FANS have
     * title constants.
     */
    public interface Ext {
        int SEARCH = 1;
        int FOCUS = SEARCH + 1;
        int FANS = FOCUS + 1;

        String FOCUS_TITLE = "关注";
        String FANS_TITLE = "粉丝";
    }

    /**
     * Lets code build entries locally, for example new ClubInviteTypeInfo(Ext.FANS,
     * Ext.FANS_TITLE) gives type 3.
     */
    public ClubInviteTypeInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
}
