/*
 * Stores the `video` string of the `livemode_lower` JSON object as a Realm row that Gson can fill
 * directly; the realmGet$/realmSet$ pair reads and writes that same field.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * livemode_lower 配置
 */
public class InitConfig_Config_LiveModeSecondary extends RealmObject {

    @SerializedName("video")
    public String videoMode;

    public InitConfig_Config_LiveModeSecondary() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void cascadeDelete() {
        // Deletes only this row, since it links to no other objects.
        deleteFromRealm();
    }

    public String realmGet$videoMode() {
        return videoMode;
    }

    public void realmSet$videoMode(String value) {
        videoMode = value;
    }
}
