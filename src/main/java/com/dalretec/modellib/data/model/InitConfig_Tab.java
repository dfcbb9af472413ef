/*
 * Describes one tab, with its column count, name, title and type, as a Realm row filled by Gson;
 * the accessors read and write the public fields with no checks.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Tab 信息
 */
public class InitConfig_Tab extends RealmObject {

    /**
     * Column count. An absent `cols` key leaves it at 0, and nothing here rejects 0 or negative
     * values.
     */
    @SerializedName("cols")
    public int cols;

    @SerializedName("name")
    public String name;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;

    /**
     * The public no-arg constructor is what Gson and Realm use to create instances.
     */
    public InitConfig_Tab() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int realmGet$cols() {
        return cols;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$cols(int value) {
        cols = value;
    }

    public void realmSet$name(String value) {
        name = value;
    }

    public void realmSet$title(String value) {
        title = value;
    }

    public void realmSet$type(String value) {
        type = value;
    }
}
