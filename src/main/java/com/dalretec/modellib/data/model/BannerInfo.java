package com.dalretec.modellib.data.model;

import json.Column;
import json.JsonField;

import io.realm.FrPD_2;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class BannerInfo extends RealmObject implements FrPD_2 {
    @JsonField("container")
    public String container;
    @JsonField("url")
    public String url;
    @JsonField("gallery")
    public RealmList<BannerInfo_Gallery> gallery;
    @Column
    public int pos;

    /**
     * A single shared empty instance. A change to it is seen by every holder of the reference.
     */
    public static final BannerInfo INVALID_BANNER_INFO = new BannerInfo();

    public BannerInfo() {
        // V88UF is called only when this instance is a RealmObjectProxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).V88UF();
        }
    }

    public interface Container {
        /**
         * Values the container field is compared against.
         */
        String IMG = "image";
        String WEB = "webview";
    }

    public void cascadeDelete() {
        // Gallery entries go first, because the gallery can't be read after deleteFromRealm. A
        // null gallery is skipped.
        if (realmGet$gallery() != null) {
            realmGet$gallery().W9B2Zp8G9();
        }
        deleteFromRealm();
    }

    @Override
    public String realmGet$container() {
        return container;
    }

    @Override
    public RealmList<BannerInfo_Gallery> realmGet$gallery() {
        return gallery;
    }

    @Override
    public int realmGet$pos() {
        return pos;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$container(String container) {
        this.container = container;
    }

    @Override
    public void realmSet$gallery(RealmList<BannerInfo_Gallery> gallery) {
        this.gallery = gallery;
    }

    @Override
    public void realmSet$pos(int pos) {
        this.pos = pos;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

}
