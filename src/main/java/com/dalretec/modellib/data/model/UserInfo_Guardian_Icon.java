/*
 * Holds an icon's h, url and w values, which Gson reads from keys of the same names and Realm
 * stores as the record a guardian links to through its icon field.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class UserInfo_Guardian_Icon  extends RealmObject {

    @SerializedName("h")
    public int h;
    @SerializedName("url")
    public String url;
    @SerializedName("w")
    public int w;

    /**
     * Only a Realm proxy instance gets its object context injected here; a plain new instance
     * skips the step.
     */
    public UserInfo_Guardian_Icon() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int realmGet$h() {
        return h;
    }

    public String realmGet$url() {
        return url;
    }

    public int realmGet$w() {
        return w;
    }

    public void realmSet$h(int h) {
        this.h=h;
    }

    public void realmSet$url(String url) {
        this.url=url;
    }

    public void realmSet$w(int w) {
        this.w=w;
    }
}
