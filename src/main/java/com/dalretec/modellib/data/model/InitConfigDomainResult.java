/*
 * Holds the dm, ca and tips strings of the domain section that InitConfig reads from its domain
 * key, persisted as a Realm object. Each field has a direct realmGet$/realmSet$ pair, and the
 * constructor injects the Realm context only for RealmObjectProxy instances.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 域名
 */
public class InitConfigDomainResult extends RealmObject {

    @SerializedName("dm")
    public String dm;
    @SerializedName("ca")
    public String ca;
    @SerializedName("tips")
    public String tips;

    public InitConfigDomainResult() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$ca() {
        return ca;
    }

    public String realmGet$dm() {
        return dm;
    }

    public String realmGet$tips() {
        return tips;
    }

    public void realmSet$ca(String ca) {
        this.ca = ca;
    }

    public void realmSet$dm(String dm) {
        this.dm = dm;
    }

    public void realmSet$tips(String tips) {
        this.tips = tips;
    }
}
