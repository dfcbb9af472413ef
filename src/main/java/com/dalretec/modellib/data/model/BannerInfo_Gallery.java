/*
 * Realm-persisted gallery entry with an image source and a link, read from the keys src and href.
 * BannerInfo.cascadeDelete removes these rows together with their parent banner.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class BannerInfo_Gallery extends RealmObject {

    @SerializedName("src")
    public String src;
    @SerializedName("href")
    public String href;

    public BannerInfo_Gallery() {
        // The object context is injected only when this instance is a RealmObjectProxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$href() {
        return href;
    }

    public String realmGet$src() {
        return src;
    }

    public void realmSet$href(String href) {
        this.href = href;
    }

    public void realmSet$src(String src) {
        this.src = src;
    }

}
