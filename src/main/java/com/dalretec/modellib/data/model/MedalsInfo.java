/*
 * A titled group of medals that Gson fills from JSON and Realm stores. title and subtitle are
 * plain strings and medallist is a RealmList of MedalModel entries, each field read and written
 * through its realmGet$/realmSet$ pair.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class MedalsInfo extends RealmObject {

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    /**
     * Null, not empty, when the JSON has no medallist key, because the constructor does not create
     * a list.
     */
    @SerializedName("medallist")
    public RealmList<MedalModel> medallist;

    public MedalsInfo() {
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$subtitle() {
        return subtitle;
    }

    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public RealmList<MedalModel> realmGet$medallist() {
        return medallist;
    }

    public void realmSet$medallist(RealmList<MedalModel> medallist) {
        this.medallist = medallist;
    }
}
