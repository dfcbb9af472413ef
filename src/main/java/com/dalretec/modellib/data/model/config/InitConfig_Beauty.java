/*
 * Stores the beauty settings from the init response as a Realm object. These are the SDK key, the
 * upload URL and a default value, all parsed by Gson as strings. The realmGet$ and realmSet$
 * methods implement InitConfig_BeautyRealmProxyInterface by reading and writing the fields
 * directly, and a managed proxy overrides them.
 */
package com.dalretec.modellib.data.model.config;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.InitConfig_BeautyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class InitConfig_Beauty extends RealmObject implements InitConfig_BeautyRealmProxyInterface {
    @SerializedName("tisdkkey")
    public String tisdkkey;//美颜配置sdk key

    @SerializedName("upload_url")
    public String upload_url;

    /**
     * The JSON key default is a Java keyword, so the value lands in a field with a different name,
     * defaultSe.
     */
    @SerializedName("default")
    public String defaultSe;

    /**
     * Injects the Realm object context only when this instance is a managed proxy; otherwise the
     * fields start null until Gson or a setter fills them.
     */
    public InitConfig_Beauty() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter returns its field unchanged, null when the key was missing from the JSON.
     */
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

    /**
     * Each setter stores its argument as given, without trimming or a null check.
     */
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
