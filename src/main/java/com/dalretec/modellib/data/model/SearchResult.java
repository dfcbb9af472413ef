/*
 * One search tab's page, read by Gson and stored by Realm, holding its users, banners and floating
 * ad.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class SearchResult extends RealmObject {

    @SerializedName("tab")
    public String tab;

    /** The users of this page of the tab. */
    @SerializedName("list")
    public RealmList<Friend> list;

    @SerializedName("banner")
    public RealmList<BannerInfo> banner;

    @SerializedName("floatad")
    public FloatAdInfo floatad;

    public SearchResult() {
    }

    /**
     * Deletes only this object; the list, banner and floatad objects it links stay in the Realm
     * unless removed first.
     */
    public void cascadeDelete() {
        deleteFromRealm();
    }

    public String realmGet$tab() {
        return tab;
    }

    public void realmSet$tab(String tab) {
        this.tab = tab;
    }
}
