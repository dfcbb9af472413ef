package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.u7VkiHC_2;

import java.io.Serializable;

/**
 * Stored in Realm and also Serializable. It is the value type of the "icons" map read into
 * InitConfig.
 */
public class IconInfo extends RealmObject implements Serializable, u7VkiHC_2 {

    @SerializedName("status")
    public String status;
    /**
     * Int fields default to 0 when the JSON omits them.
     */
    @SerializedName("h")
    public int h;
    @SerializedName("url")
    public String url;
    @SerializedName("w")
    public int w;
    @SerializedName("isself")
    public String isself;

    /**
     * Only a Realm proxy gets its context injected here. Plain instances, such as those Gson
     * builds, skip it.
     */
    public IconInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$h() {
        return h;
    }

    @Override
    public String realmGet$isself() {
        return isself;
    }

    @Override
    public String realmGet$status() {
        return status;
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
        this.h = h;
    }

    @Override
    public void realmSet$isself(String isself) {
        this.isself = isself;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$w(int w) {
        this.w = w;
    }
}
