/*
 * Stores the domain settings from the init response as a Realm object: the dm, ca and tips strings
 * parsed by Gson. Its realmGet$ and realmSet$ methods implement the m4Ppo_2 interface by reading
 * and writing the fields directly, and a managed proxy overrides them to use the database.
 */
package com.dalretec.modellib.data.model.config;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.m4Ppo_2;

/**
 * 域名配置
 */
public class InitConfigDomainResult extends RealmObject implements m4Ppo_2 {
    /**
     * dm : 域名
     * ca : CA证书
     * tips : 提示信息
     */

    @SerializedName("dm")
    public String dm;
    @SerializedName("ca")
    public String ca;
    @SerializedName("tips")
    public String tips;

    /**
     * Injects the Realm object context when this instance is a managed proxy; a plain instance
     * skips this and keeps its null fields.
     */
    public InitConfigDomainResult() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter returns its field as it stands, including null when Gson found no matching key.
     */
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

    /**
     * Each setter assigns its argument directly without a check, so null is stored as given.
     */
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
