/*
 * One menu row that Gson fills from JSON, Realm stores, and a multi-type list adapter shows
 * through MultiItemEntity. The get* methods and getItemType read through the realmGet$ accessors
 * rather than the fields, and desc is reachable only through its accessor pair.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.realm.RealmObject;

/**
 * An entry of the "mine" menu. itemType is set by the app to pick the row layout.
 */
public class MenuEntity extends RealmObject implements MultiItemEntity {

    private int itemType;

    @SerializedName("tag")
    public String tag;
    /**
     * label and the other strings are null when their key is absent, so getLabel and the sibling
     * getters can return null.
     */
    @SerializedName("label")
    public String label;
    @SerializedName("icon")
    public String icon;
    @SerializedName("target")
    public String target;
    @SerializedName("desc")
    public String desc;
    @SerializedName("img_src")
    public String img_src;
    @SerializedName("img_link")
    public String img_link;

    public MenuEntity() {
    }

    /**
     * The adapter calls this to choose a layout; it returns the stored number unchanged, so two
     * rows with the same itemType share one layout.
     */
    @Override
    public int getItemType() {
        return realmGet$itemType();
    }

    public String getTag() {
        return realmGet$tag();
    }

    public String getLabel() {
        return realmGet$label();
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public String getTarget() {
        return realmGet$target();
    }

    public String getImg_src() {
        return realmGet$img_src();
    }

    public String getImg_link() {
        return realmGet$img_link();
    }

    public int realmGet$itemType() {
        return itemType;
    }

    public void realmSet$itemType(int itemType) {
        this.itemType = itemType;
    }

    public String realmGet$tag() {
        return tag;
    }

    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    public String realmGet$label() {
        return label;
    }

    public void realmSet$label(String label) {
        this.label = label;
    }

    public String realmGet$icon() {
        return icon;
    }

    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    public String realmGet$target() {
        return target;
    }

    public void realmSet$target(String target) {
        this.target = target;
    }

    public String realmGet$desc() {
        return desc;
    }

    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    public String realmGet$img_src() {
        return img_src;
    }

    public void realmSet$img_src(String img_src) {
        this.img_src = img_src;
    }

    public String realmGet$img_link() {
        return img_link;
    }

    public void realmSet$img_link(String img_link) {
        this.img_link = img_link;
    }
}
