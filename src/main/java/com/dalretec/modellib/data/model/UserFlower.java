/*
 * Realm-stored, Serializable record of a user click, holding a uid and a click time plus a local
 * shown flag; copyData copies all three fields from another instance through its accessors.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class UserFlower extends RealmObject implements Serializable {


    public String uid; //标识数据

    public long click_time;//用户点击时间

    public boolean is_shown;//本地是否显示过


    public UserFlower(){
        //Realm 代理对象的初始化
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // New instances start as already shown, so a record counts as shown unless is_shown is set
        // to false after construction.
        realmSet$is_shown(true);
    }

    /**
     * Assumes userFlower is non-null; a null argument throws a NullPointerException on the first
     * accessor call.
     */
    public void copyData(UserFlower userFlower) {
        realmSet$uid(userFlower.realmGet$uid());
        realmSet$click_time(userFlower.realmGet$click_time());
        realmSet$is_shown(userFlower.realmGet$is_shown());
    }

    public long realmGet$click_time() {
        return click_time;
    }

    public void realmSet$click_time(long click_time) {
        this.click_time = click_time;
    }

    public boolean realmGet$is_shown() {
        return is_shown;
    }

    public void realmSet$is_shown(boolean is_shown) {
        this.is_shown = is_shown;
    }

    public String realmGet$uid() {
        return uid;
    }

    public void realmSet$uid(String uid) {
        this.uid = uid;
    }
}
