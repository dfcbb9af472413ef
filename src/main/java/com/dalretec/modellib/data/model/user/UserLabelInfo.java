/*
 * Holds one user label, with its level, icon, name and value read by Gson from JSON and kept in
 * Realm. Each accessor maps straight to its public field.
 */
package com.dalretec.modellib.data.model.user;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.jk34hWW;

public class UserLabelInfo extends RealmObject implements jk34hWW{
    /**
     * level and value are ints, so either one becomes 0 when its key is absent.
     */
    @SerializedName("level")
    public int level;
    @SerializedName("icon")
    public String icon;
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public int value;

    public UserLabelInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$icon(String value) {
        this.icon = value;
    }

    @Override
    public void realmSet$level(int value) {
        this.level = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$value(int value) {
        // The parameter shadows the field of the same name, so the this. prefix is what makes the
        // assignment reach the field.
        this.value = value;
    }
}
