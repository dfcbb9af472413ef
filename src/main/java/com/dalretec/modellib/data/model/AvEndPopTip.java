/*
 * Title and description read from the popup_content object.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AvEndPopTip {
    @SerializedName("title")
    public String title;
    @SerializedName("describe")
    public String describe;
}
