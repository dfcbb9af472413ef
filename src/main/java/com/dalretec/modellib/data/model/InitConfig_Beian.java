/*
 * Holds the filing section that InitConfig reads from beian: the number num and the link b_url,
 * both as text. Each has a direct realmGet$/realmSet$ pair, and the constructor injects the Realm
 * context only for RealmObjectProxy instances.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 备案号
 */
public class InitConfig_Beian extends RealmObject {

    @SerializedName("num")
    public String num;
    @SerializedName("b_url")
    public String b_url;

    public InitConfig_Beian() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$b_url() {
        return b_url;
    }

    public String realmGet$num() {
        return num;
    }

    public void realmSet$b_url(String b_url) {
        this.b_url = b_url;
    }

    public void realmSet$num(String num) {
        this.num = num;
    }
}
