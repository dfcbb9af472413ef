/*
 * Holds a user tag's text and its bg_color string from JSON, stored by Realm and Serializable,
 * with accessors that read and write the two fields directly.
 */
package com.dalretec.modellib.data.model.user;

import com.google.gson.annotations.SerializedName;

import io.realm.KQgZ;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class UserTag extends RealmObject implements Serializable,KQgZ {
    @SerializedName("tag")
    public String tag;
    @SerializedName("bg_color")
    public String bg_color;

    /**
     * Only a Realm proxy gets its object context injected, so a tag made by Gson or new stays
     * unmanaged.
     */
    public UserTag() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$bg_color() {
        return bg_color;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public void realmSet$bg_color(String value) {
        this.bg_color = value;
    }

    @Override
    public void realmSet$tag(String value) {
        this.tag = value;
    }
}
