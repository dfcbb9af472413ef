package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ZcH8onR8_2;
import io.realm.internal.RealmObjectProxy;

/**
 * 备案号
 */
public class InitConfig_Beian extends RealmObject implements ZcH8onR8_2 {

    /**
     * Both values are kept as strings exactly as received. Either is null when the server leaves
     * its key out.
     */
    @SerializedName("num")
    public String num;
    @SerializedName("b_url")
    public String b_url;

    public InitConfig_Beian() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$b_url() {
        return b_url;
    }

    @Override
    public String realmGet$num() {
        return num;
    }

    @Override
    public void realmSet$b_url(String b_url) {
        this.b_url = b_url;
    }

    @Override
    public void realmSet$num(String num) {
        this.num = num;
    }
}
