package com.dalretec.modellib.data.model.config;

import U2qKjR.FrPD_2;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ys6400W_2;

/**
 * livemode_lower 配置
 */
public class InitConfig_Config_LiveModeSecondary extends RealmObject implements ys6400W_2 {

    /**
     * The JSON key is video, while the field is named videoMode.
     */
    @FrPD_2("video")
    public String videoMode;

    public InitConfig_Config_LiveModeSecondary() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Deletes only this object. InitConfig_Config.cascadeDelete does not call it, so the row
     * outlives its config.
     */
    public void cascadeDelete() {
        deleteFromRealm();
    }

    @Override
    public String realmGet$videoMode() {
        return videoMode;
    }

    @Override
    public void realmSet$videoMode(String value) {
        videoMode = value;
    }
}
