package com.dalretec.modellib.data.model;

import json.JsonName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.nP3yautyMe;

/**
 * Management flags stored in Realm. All three are ints, so a missing key reads as 0, the same as a
 * sent 0.
 */
public class UserManagerInfo extends RealmObject implements nP3yautyMe {

    @JsonName("freeze_action")
    public int freeze_action;

    @JsonName("freeze_user")
    public int freeze_user;

    @JsonName("isadmin")
    public int isadmin;

    /**
     * Only proxy instances get a Realm context here.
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
    public void realmSet$freeze_action(int freeze_action) {
        this.freeze_action = freeze_action;
    }

    @Override
    public void realmSet$freeze_user(int freeze_user) {
        this.freeze_user = freeze_user;
    }

    @Override
    public void realmSet$isadmin(int isadmin) {
        this.isadmin = isadmin;
    }
}
