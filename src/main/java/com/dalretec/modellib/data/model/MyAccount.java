/*
 * Account balance record that Gson fills and Realm stores: gold as an int, plus the coupon_text
 * and target strings.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class MyAccount extends RealmObject {

    @SerializedName("gold")
    public int gold;

    @SerializedName("coupon_text")
    public String coupon_text;

    @SerializedName("target")
    public String target;

    public MyAccount() {
    }

    /**
     * Deletes only this object, which links no other Realm objects; it must run on a managed
     * object inside a write transaction.
     */
    public void cascadeDelete() {
        deleteFromRealm();
    }

    public int realmGet$gold() {
        return gold;
    }

    public void realmSet$gold(int gold) {
        this.gold = gold;
    }

    public String realmGet$coupon_text() {
        return coupon_text;
    }

    public void realmSet$coupon_text(String coupon_text) {
        this.coupon_text = coupon_text;
    }

    public String realmGet$target() {
        return target;
    }

    public void realmSet$target(String target) {
        this.target = target;
    }
}
