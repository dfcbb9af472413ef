/*
 * Groups a list of menu items under a heading; the JSON key label fills menuName, and the key menu
 * fills the item list.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserManagerMenuInfo {

    @SerializedName("label")
    public String menuName;
    @SerializedName("menu")
    public List<ManagerMenuItemInfo> menu;

}
