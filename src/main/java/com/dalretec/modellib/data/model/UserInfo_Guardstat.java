/*
 * Holds four values that Gson reads from the iguard, follows, guardme and funs keys and that Realm
 * keeps. Each field is reached through a realmGet$ and realmSet$ pair, which Realm's proxy
 * subclass overrides for a stored object.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class UserInfo_Guardstat extends RealmObject {

    @SerializedName("iguard")
    public int iguard;
    @SerializedName("follows")
    public int follows;
    @SerializedName("guardme")
    public int guardme;
    /**
     * Unlike the three int counters, funs is a String, so it stays null when the key is absent,
     * while a missing int key reads 0.
     */
    @SerializedName("funs")
    public String funs;

    public UserInfo_Guardstat() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int realmGet$follows() {
        return follows;
    }

    public String realmGet$funs() {
        return funs;
    }

    public int realmGet$guardme() {
        return guardme;
    }

    public int realmGet$iguard() {
        return iguard;
    }

    public void realmSet$follows(int follows) {
        this.follows=follows;
    }

    public void realmSet$funs(String funs) {
        this.funs=funs;
    }

    public void realmSet$guardme(int guardme) {
        this.guardme=guardme;
    }

    public void realmSet$iguard(int iguard) {
        this.iguard=iguard;
    }
}
