/*
 * Realm-persisted banner read from JSON: a container kind, a url, a gallery of BannerInfo_Gallery
 * items and a pos field that has no JSON key. Its accessors read and write the fields directly.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class BannerInfo extends RealmObject {
    @SerializedName("container")
    public String container;
    @SerializedName("url")
    public String url;
    @SerializedName("gallery")
    public RealmList<BannerInfo_Gallery> gallery;
    @Expose
    public int pos;

    /**
     * A single shared instance made with the default constructor: strings and gallery null, pos 0.
     */
    public static final BannerInfo INVALID_BANNER_INFO = new BannerInfo();

    public BannerInfo() {
        // The object context is injected only when this instance is a RealmObjectProxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The container values this class defines.
     */
    public interface Container {
        String IMG = "image";
        String WEB = "webview";
    }

    /**
     * Gallery rows are deleted before the banner because its list cannot be read once the banner
     * is deleted. A null gallery goes straight to the banner delete.
     */
    public void cascadeDelete() {
        if (realmGet$gallery() != null) {
            realmGet$gallery().deleteAllFromRealm();
        }
        deleteFromRealm();
    }

    public String realmGet$container() {
        return container;
    }

    public RealmList<BannerInfo_Gallery> realmGet$gallery() {
        return gallery;
    }

    public int realmGet$pos() {
        return pos;
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$container(String container) {
        this.container = container;
    }

    public void realmSet$gallery(RealmList<BannerInfo_Gallery> gallery) {
        this.gallery = gallery;
    }

    public void realmSet$pos(int pos) {
        this.pos = pos;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

}
