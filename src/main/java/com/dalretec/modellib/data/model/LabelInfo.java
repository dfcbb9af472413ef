/*
 * Realm-stored name and value pair that Gson also fills. The no-argument constructor is there
 * because Realm requires one. The accessor pairs read and write the public fields unchanged.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class LabelInfo extends RealmObject {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    public LabelInfo() {
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$value() {
        return value;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }
}
