/*
 * Keeps the extension info block, whose one field is the `notice_url` string, as a Realm row
 * filled by Gson; the two overrides implement InitConfig_ExtInfoRealmProxyInterface by reading and
 * writing that field.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.InitConfig_ExtInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 扩展信息
 */
public class InitConfig_ExtInfo extends RealmObject implements InitConfig_ExtInfoRealmProxyInterface {

    @SerializedName("notice_url") // 公告 URL
    public String notice_url;

    public InitConfig_ExtInfo() {
        // Only an instance of a proxy subclass takes this branch.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$notice_url() {
        return notice_url;
    }

    @Override
    public void realmSet$notice_url(String value) {
        notice_url = value;
    }
}
