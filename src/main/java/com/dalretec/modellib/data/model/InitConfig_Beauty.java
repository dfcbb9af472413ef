/*
 * Stores the beauty-filter section of InitConfig: an upload url, a default level, and tisdkkey.
 * The JSON key default is a Java keyword, so the field is named defaultSe and mapped back with
 * SerializedName. Accessors implement the generated proxy interface and read or write the fields
 * directly, and the constructor injects the Realm context only for RealmObjectProxy instances.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.InitConfig_BeautyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 美颜上传服务器配置
 */
public class InitConfig_Beauty extends RealmObject implements InitConfig_BeautyRealmProxyInterface {
    @SerializedName("upload_url")
    public String upload_url;
    @SerializedName("default")
    public String defaultSe;//美颜程度
    @SerializedName("tisdkkey")
    public String tisdkkey;

    public InitConfig_Beauty() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$defaultSe() {
        return defaultSe;
    }

    @Override
    public String realmGet$tisdkkey() {
        return tisdkkey;
    }

    @Override
    public String realmGet$upload_url() {
        return upload_url;
    }

    @Override
    public void realmSet$defaultSe(String defaultSe) {
        this.defaultSe = defaultSe;
    }

    @Override
    public void realmSet$tisdkkey(String tisdkkey) {
        this.tisdkkey = tisdkkey;
    }

    @Override
    public void realmSet$upload_url(String upload_url) {
        this.upload_url = upload_url;
    }
}
