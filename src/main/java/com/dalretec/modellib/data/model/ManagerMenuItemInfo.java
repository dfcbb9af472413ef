package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class ManagerMenuItemInfo {
    /** Label of the menu entry. */
    @SerializedName("name")
    public String name;
    /** Link the entry opens (through the URL router). */
    @SerializedName("target")
    public String target;
}
