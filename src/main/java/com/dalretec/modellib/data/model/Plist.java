/*
 * Album entry that Gson reads from JSON and Realm stores; MPhotoList carries a list of these, and
 * every value is kept through its realmGet$/realmSet$ pair.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Plist extends RealmObject {

    @SerializedName("id")
    public String id;

    @SerializedName("src")
    public String src;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("avatar_video")
    public String avatar_video;

    /**
     * A String like every other field here, so it has to be compared as text, not as a number or
     * boolean.
     */
    @SerializedName("is_self")
    public String is_self;

    public Plist() {
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$src() {
        return src;
    }

    public void realmSet$src(String src) {
        this.src = src;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    public String realmGet$avatar_video() {
        return avatar_video;
    }

    public void realmSet$avatar_video(String avatar_video) {
        this.avatar_video = avatar_video;
    }

    public String realmGet$is_self() {
        return is_self;
    }

    public void realmSet$is_self(String is_self) {
        this.is_self = is_self;
    }
}
