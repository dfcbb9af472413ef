package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.m4Ppo_2;

/**
 * 域名
 */
public class InitConfigDomainResult extends RealmObject implements m4Ppo_2 {

    /**
     * Plain strings filled by key. Any missing key leaves its field null.
     */
    @SerializedName("dm")
    public String dm;
    @SerializedName("ca")
    public String ca;
    @SerializedName("tips")
    public String tips;

    /**
     * Only a Realm proxy gets its context injected. A plain instance, as built by Gson, skips it.
     */
    public InitConfigDomainResult() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$ca() {
        return ca;
    }

    @Override
    public String realmGet$dm() {
        return dm;
    }

    @Override
    public String realmGet$tips() {
        return tips;
    }

    @Override
    public void realmSet$ca(String ca) {
        this.ca = ca;
    }

    @Override
    public void realmSet$dm(String dm) {
        this.dm = dm;
    }

    @Override
    public void realmSet$tips(String tips) {
        this.tips = tips;
    }
}
