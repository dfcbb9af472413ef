/*
 * Holds one name and value pair that Gson parses and Realm stores, and it is also Serializable.
 * The accessors read and write the two fields directly.
 */
package com.dalretec.modellib.data.model.user;

import com.google.gson.annotations.SerializedName;

import io.realm.JMRU;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class UserProfile extends RealmObject implements Serializable,JMRU {
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;

    /**
     * Only a Realm proxy gets its object context injected here, so an instance made with new stays
     * unmanaged.
     */
    public UserProfile() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
