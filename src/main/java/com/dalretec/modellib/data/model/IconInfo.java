/*
 * Describes one icon as read from JSON and stored in Realm: its url, its w and h as ints, and
 * status and isself kept as text. InitConfig receives these in its icons map, and getIcons wraps
 * each one in an InitConfig_Icon. Each field has a plain realmGet$/realmSet$ pair, and the
 * constructor injects the Realm context only when the instance is a RealmObjectProxy.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class IconInfo extends RealmObject implements Serializable {

    @SerializedName("status")
    public String status;
    @SerializedName("h")
    public int h;
    @SerializedName("url")
    public String url;
    @SerializedName("w")
    public int w;
    @SerializedName("isself")
    public String isself;

    public IconInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int realmGet$h() {
        return h;
    }

    public String realmGet$isself() {
        return isself;
    }

    public String realmGet$status() {
        return status;
    }

    public String realmGet$url() {
        return url;
    }

    public int realmGet$w() {
        return w;
    }

    public void realmSet$h(int h) {
        this.h = h;
    }

    public void realmSet$isself(String isself) {
        this.isself = isself;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public void realmSet$w(int w) {
        this.w = w;
    }
}
