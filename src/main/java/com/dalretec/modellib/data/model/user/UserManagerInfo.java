/*
 * Holds a user's isadmin value and two freeze values as ints from JSON, stored by Realm and read
 * and written through accessors that map straight to the fields.
 */
package com.dalretec.modellib.data.model.user;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.nP3yautyMe;

public class UserManagerInfo extends RealmObject implements nP3yautyMe {
    /**
     * All three fields are ints rather than booleans, so each keeps whatever number the JSON
     * carries and is 0 when its key is missing.
     */
    @SerializedName("isadmin")
    public int isadmin;
    @SerializedName("freeze_action")
    public int freeze_action;// 冻结用户活动
    @SerializedName("freeze_user")
    public int freeze_user;// 冻结用户账户

    /**
     * Only a Realm proxy gets its object context injected, so a parsed instance stays unmanaged.
     */
    public UserManagerInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$freeze_action() {
        return freeze_action;
    }

    @Override
    public int realmGet$freeze_user() {
        return freeze_user;
    }

    @Override
    public int realmGet$isadmin() {
        return isadmin;
    }

    @Override
    public void realmSet$freeze_action(int value) {
        this.freeze_action = value;
    }

    @Override
    public void realmSet$freeze_user(int value) {
        this.freeze_user = value;
    }

    @Override
    public void realmSet$isadmin(int value) {
        this.isadmin = value;
    }
}
