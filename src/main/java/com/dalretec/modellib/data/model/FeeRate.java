/*
 * Gson model of one rate option: id, name, description and an int selection state. setSelected
 * changes that state on the parsed object in memory, so a screen can move the current choice
 * between options without another request.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeRate implements Serializable {

    @SerializedName("cid")
    public String cid;
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    /**
     * 0 not selectable, 1 selectable, 2 the current choice (as PriceItemActivity reads it).
     */
    @SerializedName("selected")
    public int selected;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
