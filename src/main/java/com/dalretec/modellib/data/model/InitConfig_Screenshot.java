/*
 * Holds the screenshot settings (an address, frequency fields, a reporting flag and a status) as a
 * Realm row that Gson fills and that can also be Java-serialized. All six values are strings, so
 * whoever reads a numeric or boolean meaning must parse it. The overrides implement
 * InitConfig_ScreenshotRealmProxyInterface with direct field access, and cascadeDelete removes
 * just this row.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.InitConfig_ScreenshotRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 截屏配置
 */
public class InitConfig_Screenshot extends RealmObject implements Serializable, InitConfig_ScreenshotRealmProxyInterface {

    @SerializedName("addr")
    public String addr;

    @SerializedName("before")
    public String before;

    /**
     * Frequency is text, not a number, so a reader that converts it must handle null or a
     * non-numeric value.
     */
    @SerializedName("frequency")
    public String frequency;

    @SerializedName("frequency_before")
    public String frequency_before;

    /**
     * Stored as received, and the string is not mapped to a boolean here.
     */
    @SerializedName("no_reporting")
    public String no_reporting;

    @SerializedName("status")
    public String status;

    public InitConfig_Screenshot() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$addr() {
        return addr;
    }

    @Override
    public String realmGet$before() {
        return before;
    }

    @Override
    public String realmGet$frequency() {
        return frequency;
    }

    @Override
    public String realmGet$frequency_before() {
        return frequency_before;
    }

    @Override
    public String realmGet$no_reporting() {
        return no_reporting;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$addr(String value) {
        addr = value;
    }

    @Override
    public void realmSet$before(String value) {
        before = value;
    }

    @Override
    public void realmSet$frequency(String value) {
        frequency = value;
    }

    @Override
    public void realmSet$frequency_before(String value) {
        frequency_before = value;
    }

    @Override
    public void realmSet$no_reporting(String value) {
        no_reporting = value;
    }

    @Override
    public void realmSet$status(String value) {
        status = value;
    }

    public void cascadeDelete() {
        // Removes only this row; an InitConfig_Config that links here is not touched.
        deleteFromRealm();
    }
}
