/*
 * Carries the app upgrade notice from the init config: title, description, download location,
 * version and an integer upgrade flag, stored as a Realm row filled by Gson. The overrides
 * implement InitConfig_UpgradeRealmProxyInterface through direct field reads and writes, with no
 * validation.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.InitConfig_UpgradeRealmProxyInterface;

/**
 * 更新信息
 */
public class InitConfig_Upgrade extends RealmObject implements InitConfig_UpgradeRealmProxyInterface {

    @SerializedName("description")
    public String description;

    /**
     * The download location is kept as received, with no URL check.
     */
    @SerializedName("download")
    public String download;

    @SerializedName("title")
    public String title;

    /**
     * Because this is an int, a missing `upgrade` key reads as 0; nothing here defines what other
     * values mean.
     */
    @SerializedName("upgrade")
    public int upgrade;

    /**
     * The version stays a string, and nothing here compares or parses it.
     */
    @SerializedName("version")
    public String version;

    public InitConfig_Upgrade() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$download() {
        return download;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$upgrade() {
        return upgrade;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$description(String value) {
        description = value;
    }

    @Override
    public void realmSet$download(String value) {
        download = value;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }

    @Override
    public void realmSet$upgrade(int value) {
        upgrade = value;
    }

    @Override
    public void realmSet$version(String value) {
        version = value;
    }
}
