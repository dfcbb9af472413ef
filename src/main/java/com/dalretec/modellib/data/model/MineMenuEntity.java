/*
 * Menu read from the menu key as a list of groups, each group a list of MenuEntity rows.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MineMenuEntity implements Serializable {

    @SerializedName("menu")
    public List<List<MenuEntity>> menu;
}
