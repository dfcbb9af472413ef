package com.dalretec.modellib.data.model.user;

import U2qKjR.FrPD_2;

import io.realm.JMRU;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model of one name/value string pair, also Serializable for Java serialization.
 */
public class UserProfile extends RealmObject implements Serializable,JMRU {
    @FrPD_2("name")
    public String name;
    @FrPD_2("value")
    public String value;

    public UserProfile() {
        // Binds managed proxies to their Realm.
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
