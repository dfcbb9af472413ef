/*
 * Holds a single name and value text pair that Gson parses and Realm stores, and is also
 * Serializable so it can be passed where Java serialization is used.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class UserProfile extends RealmObject implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;

    /**
     * The context injection runs only for Realm's proxy subclass; a plain new UserProfile skips
     * it.
     */
    public UserProfile()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$name()
    {
        return name;
    }

    public String realmGet$value()
    {
        return value;
    }

    public void realmSet$name(String name)
    {
        this.name = name;
    }

    public void realmSet$value(String value)
    {
        this.value = value;
    }
}
