/*
 * Pairs a string key with a linked IconInfo row so an icon can be stored in Realm under that key.
 * The two-argument constructor passes both values through the setters, and cascadeDelete removes
 * the linked IconInfo but leaves this row in place.
 */
package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.IconInfo;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Icon 相关
 */
public class InitConfig_Icon extends RealmObject {

    public String key;

    public IconInfo icon;

    public InitConfig_Icon() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public InitConfig_Icon(String key, IconInfo icon) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Going through the setters lets any subclass override of them receive the values.
        realmSet$key(key);
        realmSet$icon(icon);
    }

    public void cascadeDelete() {
        if (realmGet$icon() != null) realmGet$icon().deleteFromRealm();
    }

    public IconInfo realmGet$icon() {
        return icon;
    }

    public String realmGet$key() {
        return key;
    }

    public void realmSet$icon(IconInfo value) {
        icon = value;
    }

    public void realmSet$key(String value) {
        key = value;
    }
}
