/*
 * Title and copywriting strings for a popup.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class CallFacePop {
    @SerializedName("copywriting")
    public String copywriting;
    @SerializedName("title")
    public String title;
}
