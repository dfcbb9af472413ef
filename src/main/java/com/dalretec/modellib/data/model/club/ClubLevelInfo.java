/*
 * Holds a club's level data, with grade, level, text and icon all kept as strings from the
 * level_info object.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

public class ClubLevelInfo {

    @SerializedName("grade")
    public String grade;
    @SerializedName("level")
    public String level;
    @SerializedName("level_text")
    public String level_text;
    @SerializedName("level_icon")
    public String level_icon;
}
