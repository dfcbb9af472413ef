/*
 * Realm-stored model that Gson fills from JSON, with text fields and integer size, value and level
 * fields; each field has a realmGet$/realmSet$ accessor pair, and the label-only constructor
 * writes through one of them.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class UserInfo_Growing extends RealmObject {
    @SerializedName("label")
    public String label;

    @SerializedName("src")
    public String src;

    @SerializedName("name")
    public String name;

    /**
     * Width and height are plain ints here, with no unit conversion or range check.
     */
    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("value")
    public int value;

    @SerializedName("level")
    public int level;

    /**
     * In this no-argument form every int field stays 0 and every String stays null until it is set
     * or parsed.
     */
    public UserInfo_Growing() {
        //Realm 代理对象的初始化
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds an entry that holds only a label; the proxy context is injected before realmSet$label
     * is called, in the same order as in the no-argument constructor.
     */
    public UserInfo_Growing(String label) {
        //Realm 代理对象的初始化
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$label(label);
    }

    public String realmGet$label() {
        return label;
    }

    public void realmSet$label(String label) {
        this.label = label;
    }

    public String realmGet$src() {
        return src;
    }

    public void realmSet$src(String src) {
        this.src = src;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public int realmGet$width() {
        return width;
    }

    public void realmSet$width(int width) {
        this.width = width;
    }

    public int realmGet$height() {
        return height;
    }

    public void realmSet$height(int height) {
        this.height = height;
    }

    public int realmGet$value() {
        return value;
    }

    public void realmSet$value(int value) {
        this.value = value;
    }

    public int realmGet$level() {
        return level;
    }

    public void realmSet$level(int level) {
        this.level = level;
    }
}
