package com.dalretec.modellib.data.model;

import json.JsonName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.vsKDy7RZuO_2;

/**
 * Icon image with width w and height h. Both fall back to 0 when their keys are absent.
 */
public class UserInfo_Guardian_Icon  extends RealmObject implements vsKDy7RZuO_2 {

    @JsonName("h")
    public int h;
    @JsonName("url")
    public String url;
    @JsonName("w")
    public int w;

    /**
     * Only proxy instances get a Realm context injected here.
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
    public void realmSet$h(int h) {
        this.h=h;
    }

    @Override
    public void realmSet$url(String url) {
        this.url=url;
    }

    @Override
    public void realmSet$w(int w) {
        this.w=w;
    }
}
