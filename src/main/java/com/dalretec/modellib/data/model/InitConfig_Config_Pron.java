/*
 * Holds the `pron` settings, an address and a screenshot interval, as a Realm row filled by Gson;
 * the accessors read and write the public fields directly.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * pron 配置
 */
public class InitConfig_Config_Pron extends RealmObject {

    @SerializedName("addr")
    public String addr;

    /**
     * If the `shotinterval` key is absent from the JSON, the int keeps its default of 0.
     */
    @SerializedName("shotinterval")
    public int shotinterval; // 截图间隔

    public InitConfig_Config_Pron() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$addr() {
        return addr;
    }

    public int realmGet$shotinterval() {
        return shotinterval;
    }

    public void realmSet$addr(String value) {
        addr = value;
    }

    public void realmSet$shotinterval(int value) {
        shotinterval = value;
    }
}
