package com.dalretec.modellib.data.model;

import json.JsonField;

import io.realm.DkPe391P6_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Entry of BannerInfo.gallery. The realmGet$ and realmSet$ methods read and write the fields
 * directly.
 */
public class BannerInfo_Gallery extends RealmObject implements DkPe391P6_2 {

    @JsonField("src")
    public String src;
    @JsonField("href")
    public String href;

    public BannerInfo_Gallery() {
        // V88UF is called only when this instance is a RealmObjectProxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).V88UF();
        }
    }

    @Override
    public String realmGet$href() {
        return href;
    }

    @Override
    public String realmGet$src() {
        return src;
    }

    @Override
    public void realmSet$href(String href) {
        this.href = href;
    }

    @Override
    public void realmSet$src(String src) {
        this.src = src;
    }

}
