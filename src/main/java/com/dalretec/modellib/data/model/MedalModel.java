/*
 * A single Realm-stored medal holding only its image string; MedalsInfo.medallist collects these.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class MedalModel extends RealmObject {

    @SerializedName("image")
    public String image;

    public MedalModel() {
    }

    public String realmGet$image() {
        return image;
    }

    public void realmSet$image(String image) {
        this.image = image;
    }
}
