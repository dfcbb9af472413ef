/*
 * Realm-stored wrapper that Gson fills from a JSON "list" array of Plist entries, and that can
 * remove those entries from the database.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.Plist;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class UserAlbumInfo extends RealmObject {

    @SerializedName("list")
    public RealmList<Plist> album;

    public UserAlbumInfo() {
        //Realm 代理对象的初始化
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void cascadeDelete() {
        // A null list means nothing was parsed or stored, so there is nothing to delete and the
        // call does nothing.
        if (realmGet$album() != null) {
            realmGet$album().deleteAllFromRealm();
        }
    }

    public RealmList<Plist> realmGet$album() {
        return album;
    }

    public void realmSet$album(RealmList<Plist> album) {
        this.album = album;
    }
}
