/*
 * Stores the registration record, its number and its URL, as a Realm row that Gson fills from the
 * `num` and `b_url` keys; the overrides implement ZcH8onR8_2 by reading and writing those two
 * fields.
 */
package com.dalretec.modellib.data.model.config;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ZcH8onR8_2;
import io.realm.internal.RealmObjectProxy;

/**
 * {
 * num: "", // 备案号
 * b_url: "" // 备案地址
 * }
 * 备案信息
 */
public class InitConfig_Beian extends RealmObject implements ZcH8onR8_2 {

    @SerializedName("num")
    public String num;

    /**
     * Kept as received; the string is not checked as a URL.
     */
    @SerializedName("b_url")
    public String b_url;

    public InitConfig_Beian() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$num() {
        return num;
    }

    @Override
    public String realmGet$b_url() {
        return b_url;
    }

    @Override
    public void realmSet$num(String value) {
        num = value;
    }

    @Override
    public void realmSet$b_url(String value) {
        b_url = value;
    }
}
