package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SearchResult extends RealmObject {

    @SerializedName("tab")
    public String tab;

    public SearchResult() {
    }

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
