package com.dalretec.modellib.data.model.user;

import U2qKjR.FrPD_2;

import io.realm.EGFfJ0K_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Has no cascadeDelete of its own; its entries are removed as a list from UserInfo.cascadeDelete.
 */
public class UserInfo_Growing extends RealmObject implements EGFfJ0K_2 {
    @FrPD_2("label")
    public String label;

    @FrPD_2("src")
    public String src;

    @FrPD_2("name")
    public String name;

    @FrPD_2("width")
    public int width;

    @FrPD_2("height")
    public int height;

    @FrPD_2("value")
    public int value;

    @FrPD_2("level")
    public int level;

    /**
     * Realm builds its proxies through a public no-argument constructor, so keep this one next to
     * the label constructor.
     */
    public UserInfo_Growing() {
        //Realm 代理对象的初始化
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).V88UF();
        }
    }

    /**
     * Only label is set; src, name, width, height, value and level keep their Java defaults (null
     * or 0). As in the no-argument constructor, the proxy branch runs before the first realmSet$
     * call.
     */
    public UserInfo_Growing(String label) {
        //Realm 代理对象的初始化
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).V88UF();
        }
        realmSet$label(label);
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public String realmGet$src() {
        return src;
    }

    @Override
    public void realmSet$src(String src) {
        this.src = src;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$width() {
        return width;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    @Override
    public int realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(int value) {
        this.value = value;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }
}
