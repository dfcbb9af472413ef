package com.dalretec.modellib.data.model;

import json.JsonName;

import java.util.List;

/**
 * Plain JSON model. menuName is bound to the key "label".
 */
public class UserManagerMenuInfo {

    @JsonName("label")
    public String menuName;
    @JsonName("menu")
    public List<ManagerMenuItemInfo> menu;

}
