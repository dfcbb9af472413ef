package com.dalretec.modellib.data.model.user;

import U2qKjR.FrPD_2;

import com.dalretec.modellib.data.model.ManagerMenuItemInfo;

import java.util.List;

public class UserManagerMenuInfo {
    @FrPD_2("menu")
    public List<ManagerMenuItemInfo> menu;
    /**
     * Bound to the key "label"; renaming the field keeps that key.
     */
    @FrPD_2("label")
    public String menuName;
}
