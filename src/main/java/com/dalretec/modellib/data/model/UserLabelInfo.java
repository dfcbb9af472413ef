/*
 * Holds one label entry with icon, level, name and value, which Gson parses and Realm keeps
 * through the realmGet$ and realmSet$ pairs.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class UserLabelInfo extends RealmObject {

    @SerializedName("icon")
    public String icon;
    /**
     * level and value are ints, so a label whose JSON omits them reads 0 for both, while a missing
     * icon or name stays null.
     */
    @SerializedName("level")
    public int level;
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public int value;

    public UserLabelInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$icon()
    {
        return icon;
    }

    public int realmGet$level()
    {
        return level;
    }

    public String realmGet$name()
    {
        return name;
    }

    public int realmGet$value()
    {
        return value;
    }

    public void realmSet$icon(String icon)
    {
        this.icon = icon;
    }

    public void realmSet$level(int level)
    {
        this.level = level;
    }

    public void realmSet$name(String name)
    {
        this.name = name;
    }

    public void realmSet$value(int value)
    {
        this.value = value;
    }
}
