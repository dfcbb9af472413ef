package com.dalretec.modellib.data.model.config;

import U2qKjR.FrPD_2;

import io.realm.RealmObject;
import io.realm.XZRhuita_2;
import io.realm.internal.RealmObjectProxy;

/**
 * Tab 信息
 */
public class InitConfig_Tab extends RealmObject implements XZRhuita_2 {

    /**
     * The column count is an int and a new instance holds 0, so check it before dividing by it or
     * sizing a grid.
     */
    @FrPD_2("cols")
    public int cols;

    @FrPD_2("name")
    public String name;

    @FrPD_2("title")
    public String title;

    /**
     * type is a free-form string, and no allowed values are checked here.
     */
    @FrPD_2("type")
    public String type;

    public InitConfig_Tab() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$cols() {
        return cols;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$cols(int value) {
        cols = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }

    @Override
    public void realmSet$type(String value) {
        type = value;
    }
}
