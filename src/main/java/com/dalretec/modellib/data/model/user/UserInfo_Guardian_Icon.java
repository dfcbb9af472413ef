/*
 * Holds a guardian icon's image URL and its width and height, read from the JSON keys url, w and h
 * and stored by Realm, with each accessor reading or writing the public field of the same name.
 */
package com.dalretec.modellib.data.model.user;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.vsKDy7RZuO_2;

public class UserInfo_Guardian_Icon extends RealmObject implements vsKDy7RZuO_2 {
    @SerializedName("url")
    public String url;
    @SerializedName("w")
    public int w;
    @SerializedName("h")
    public int h;

    /**
     * Only a Realm proxy gets its object context injected, so a plain instance stays unmanaged.
     */
    public UserInfo_Guardian_Icon() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$h() {
        return h;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public int realmGet$w() {
        return w;
    }

    @Override
    public void realmSet$h(int value) {
        this.h = value;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }

    @Override
    public void realmSet$w(int value) {
        this.w = value;
    }
}
