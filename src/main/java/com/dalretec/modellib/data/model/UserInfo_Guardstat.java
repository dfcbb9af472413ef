package com.dalretec.modellib.data.model;

import json.JsonName;

import io.realm.QO17sIwrge_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Guard statistics kept in Realm. funs is a String, unlike the int counters, so its Java type must
 * keep matching what the JSON carries.
 */
public class UserInfo_Guardstat extends RealmObject implements QO17sIwrge_2 {

    @JsonName("iguard")
    public int iguard;
    @JsonName("follows")
    public int follows;
    @JsonName("guardme")
    public int guardme;
    @JsonName("funs")
    public String funs;

    /**
     * Proxy instances get their Realm context before use. Plain instances are built as ordinary
     * objects.
     */
    public UserInfo_Guardstat() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$follows() {
        return follows;
    }

    @Override
    public String realmGet$funs() {
        return funs;
    }

    @Override
    public int realmGet$guardme() {
        return guardme;
    }

    @Override
    public int realmGet$iguard() {
        return iguard;
    }

    @Override
    public void realmSet$follows(int follows) {
        this.follows=follows;
    }

    @Override
    public void realmSet$funs(String funs) {
        this.funs=funs;
    }

    @Override
    public void realmSet$guardme(int guardme) {
        this.guardme=guardme;
    }

    @Override
    public void realmSet$iguard(int iguard) {
        this.iguard=iguard;
    }
}
