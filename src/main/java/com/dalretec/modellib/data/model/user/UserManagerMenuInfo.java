/*
 * Groups a list of manager menu items under a label that Gson parses; it does not extend
 * RealmObject.
 */
package com.dalretec.modellib.data.model.user;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.ManagerMenuItemInfo;

import java.util.List;

public class UserManagerMenuInfo {
    @SerializedName("menu")
    public List<ManagerMenuItemInfo> menu;
    @SerializedName("label")
    public String menuName;
}
