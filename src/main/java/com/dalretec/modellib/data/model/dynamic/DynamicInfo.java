/*
 * Wraps a user's posts in one Realm-stored list, which links to DynamicModel rows rather than
 * embedding copies of them.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A user's blog posts, as held by UserInfo.blog.
 */
public class DynamicInfo extends RealmObject {

    @SerializedName("dynamicModels")
    public RealmList<DynamicModel> dynamicModels;

    public DynamicInfo() {
    }

    public RealmList<DynamicModel> realmGet$dynamicModels() {
        return dynamicModels;
    }

    public void realmSet$dynamicModels(RealmList<DynamicModel> dynamicModels) {
        this.dynamicModels = dynamicModels;
    }
}
