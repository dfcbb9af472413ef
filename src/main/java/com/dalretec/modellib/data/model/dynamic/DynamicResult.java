/*
 * Stores one tab's post list in Realm and can remove it together with its posts.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class DynamicResult extends RealmObject {

    @SerializedName("tab")
    public String tab;

    @SerializedName("dynamicList")
    public RealmList<DynamicModel> dynamicList;

    public DynamicResult() {
    }

    /**
     * Deletes the listed posts before this object, because after deleteFromRealm the list can no
     * longer be read. Both calls need a managed object inside a write transaction, and a null list
     * goes straight to removing this row.
     */
    public void cascadeDelete() {
        if (realmGet$dynamicList() != null) {
            realmGet$dynamicList().deleteAllFromRealm();
        }
        deleteFromRealm();
    }

    public String realmGet$tab() {
        return tab;
    }

    public void realmSet$tab(String tab) {
        this.tab = tab;
    }

    public RealmList<DynamicModel> realmGet$dynamicList() {
        return dynamicList;
    }

    public void realmSet$dynamicList(RealmList<DynamicModel> dynamicList) {
        this.dynamicList = dynamicList;
    }
}
