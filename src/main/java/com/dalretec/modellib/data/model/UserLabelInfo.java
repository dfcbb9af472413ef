package com.dalretec.modellib.data.model;

import json.JsonName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.jk34hWW;

/**
 * User label stored in Realm. level and value are ints and default to 0 when absent. icon and name
 * stay null.
 */
public class UserLabelInfo extends RealmObject implements jk34hWW {

    @JsonName("icon")
    public String icon;
    @JsonName("level")
    public int level;
    @JsonName("name")
    public String name;
    @JsonName("value")
    public int value;

    /**
     * Proxy instances need their Realm context injected before the accessors are used.
     */
    public UserLabelInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$icon()
    {
        return icon;
    }

    @Override
    public int realmGet$level()
    {
        return level;
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }

    @Override
    public int realmGet$value()
    {
        return value;
    }

    @Override
    public void realmSet$icon(String icon)
    {
        this.icon = icon;
    }

    @Override
    public void realmSet$level(int level)
    {
        this.level = level;
    }

    @Override
    public void realmSet$name(String name)
    {
        this.name = name;
    }

    @Override
    public void realmSet$value(int value)
    {
        this.value = value;
    }
}
