/*
 * Holds three int flags, freeze_action, freeze_user and isadmin, which Gson reads from keys of the
 * same names and Realm stores. Each read and write goes through its realmGet$ or realmSet$ method.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class UserManagerInfo extends RealmObject {

    /**
     * A missing key leaves any of these flags at 0, so an absent value reads the same as an
     * explicit 0.
     */
    @SerializedName("freeze_action")
    public int freeze_action;

    @SerializedName("freeze_user")
    public int freeze_user;

    @SerializedName("isadmin")
    public int isadmin;

    public UserManagerInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int realmGet$freeze_action() {
        return freeze_action;
    }

    public int realmGet$freeze_user() {
        return freeze_user;
    }

    public int realmGet$isadmin() {
        return isadmin;
    }

    public void realmSet$freeze_action(int freeze_action) {
        this.freeze_action = freeze_action;
    }

    public void realmSet$freeze_user(int freeze_user) {
        this.freeze_user = freeze_user;
    }

    public void realmSet$isadmin(int isadmin) {
        this.isadmin = isadmin;
    }
}
