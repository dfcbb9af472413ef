package com.dalretec.modellib.data.model;

import json.JsonName;

import io.realm.JMRU;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Name/value pair that is both Realm-stored and Serializable. Both parts are strings and may be
 * null.
 */
public class UserProfile extends RealmObject implements Serializable, JMRU {

    @JsonName("name")
    public String name;
    @JsonName("value")
    public String value;

    /**
     * Proxy instances get their Realm context before use.
     */
    public UserProfile()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }

    @Override
    public String realmGet$value()
    {
        return value;
    }

    @Override
    public void realmSet$name(String name)
    {
        this.name = name;
    }

    @Override
    public void realmSet$value(String value)
    {
        this.value = value;
    }
}
