package com.dalretec.modellib.data.model.user;

import U2qKjR.FrPD_2;

import com.dalretec.modellib.data.model.Plist;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.k8ZOEDOjyA_2;

public class UserAlbumInfo extends RealmObject implements k8ZOEDOjyA_2 {

    @FrPD_2("list")
    public RealmList<Plist> album;

    /**
     * Only a proxy subclass takes this branch; a plain instance starts with album null.
     */
    public UserAlbumInfo() {
        //Realm 代理对象的初始化
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).V88UF();
        }
    }

    /**
     * Clears the photo list through the list-level call and skips a null list; this UserAlbumInfo
     * itself is not deleted here.
     */
    public void cascadeDelete() {
        if (realmGet$album() != null) {
            realmGet$album().W9B2Zp8G9();
        }
    }

    @Override
    public RealmList<Plist> realmGet$album() {
        return album;
    }

    @Override
    public void realmSet$album(RealmList<Plist> album) {
        this.album = album;
    }
}
