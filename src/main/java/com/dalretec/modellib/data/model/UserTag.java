/*
 * Holds a tag text and its bg_color value as two Strings, which Gson maps from the tag and
 * bg_color keys and Realm stores; the class is also Serializable for Java serialization.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class UserTag extends RealmObject implements Serializable {
    @SerializedName("tag")
    public String tag;
    @SerializedName("bg_color")
    public String bg_color;

    public UserTag() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every accessor here, this is overridden by a Realm proxy to read the stored column; on
     * an unmanaged tag it returns the field.
     */
    public String realmGet$bg_color() {
        return bg_color;
    }

    public String realmGet$tag() {
        return tag;
    }

    public void realmSet$bg_color(String bg_color) {
        this.bg_color=bg_color;
    }

    public void realmSet$tag(String tag) {
        this.tag=tag;
    }
}
