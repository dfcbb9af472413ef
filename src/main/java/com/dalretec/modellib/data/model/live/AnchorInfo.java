/*
 * Holds one labelled entry, a title with its value and an icon string, as Gson reads it and Realm
 * stores it.
 */
package com.dalretec.modellib.data.model.live;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class AnchorInfo extends RealmObject {

    @SerializedName("title")
    public String title;

    @SerializedName("value")
    public String value;

    @SerializedName("icon")
    public String icon;

    public AnchorInfo() {
    }

    /**
     * Accessors only touch the backing fields here; on a managed object Realm's proxy overrides
     * them, so read through these rather than the public fields.
     */
    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$value() {
        return value;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }

    public String realmGet$icon() {
        return icon;
    }

    public void realmSet$icon(String icon) {
        this.icon = icon;
    }
}
