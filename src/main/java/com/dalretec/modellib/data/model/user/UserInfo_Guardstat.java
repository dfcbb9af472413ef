/*
 * Holds follow and guard statistics that Gson parses and Realm stores. The funs, iguard and
 * guardme accessors map straight to their public fields. getFollowsText builds its text from the
 * int follows getter, which the Realm proxy supplies.
 */
package com.dalretec.modellib.data.model.user;

import com.google.gson.annotations.SerializedName;

import io.realm.QO17sIwrge_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public abstract class UserInfo_Guardstat extends RealmObject implements QO17sIwrge_2 {

    @Override
    public abstract int realmGet$follows();

    @SerializedName("follows")
    public String follows;

    @SerializedName("funs")
    public String funs;
    /**
     * iguard and guardme are ints, so each one is 0 when its key is missing from the JSON.
     */
    @SerializedName("iguard")
    public int iguard;
    @SerializedName("guardme")
    public int guardme;

    public UserInfo_Guardstat() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the stored follows count as text.
     */
    public String getFollowsText() {
        // String.valueOf turns the int from realmGet$follows into text, so a count of 12 becomes
        // "12".
        return String.valueOf(realmGet$follows());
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
    public abstract void realmSet$follows(int value);

    /**
     * This String overload writes the follows field and is separate from the abstract int setter
     * above it.
     */
    public void realmSet$follows(String value) {
        this.follows = value;
    }

    @Override
    public void realmSet$funs(String value) {
        this.funs = value;
    }

    @Override
    public void realmSet$guardme(int value) {
        this.guardme = value;
    }

    @Override
    public void realmSet$iguard(int value) {
        this.iguard = value;
    }
}
