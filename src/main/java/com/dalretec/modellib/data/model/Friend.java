/*
 * Realm-managed row that Gson also fills from JSON. It holds scalar fields, one linked
 * UserInfo_Live and four RealmLists. The realmGet$ and realmSet$ pairs only read and write the
 * public fields. cascadeDelete removes the linked children before the row itself, and like any
 * Realm delete it needs a managed object inside a write transaction.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A user as listed on the home and recommend lists. Rows are looked up by userid.
 */
public class Friend extends RealmObject {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("nickname_color")
    public String nickname_color;
    /**
     * Ints, so Gson leaves age and gender at 0 when a key is missing, which can't be told apart
     * from a real 0.
     */
    @SerializedName("age")
    public int age;
    @SerializedName("gender")
    public int gender;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("avatar_video")
    public String avatar_video;
    @SerializedName("city")
    public String city;
    @SerializedName("city_online")
    public String city_online;
    @SerializedName("signtext")
    public String signtext;
    @SerializedName("index_say_hello")
    public String index_say_hello;
    @SerializedName("new_target")
    public String new_target;
    /**
     * The Java name differs from the JSON key, so only this annotation links video_rate_text to
     * the field.
     */
    @SerializedName("video_rate_text")
    public String videoRateText;
    @SerializedName("live")
    public UserInfo_Live live;
    /**
     * tags and tags_name both hold IconInfo objects, and the delete below removes both sets from
     * the Realm.
     */
    @SerializedName("tags")
    public RealmList<IconInfo> tags;
    @SerializedName("tags_name")
    public RealmList<IconInfo> tags_name;
    @SerializedName("user_tags")
    public RealmList<UserTag> user_tags;
    /**
     * A list of plain strings rather than of Realm objects.
     */
    @SerializedName("tags_sift")
    public RealmList<String> tags_sift;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Friend() {
    }

    /**
     * Deletes the linked live row and the icon and tag lists, then this row.
     */
    public void cascadeDelete() {
        // Deleting only this row would leave the linked live object in the Realm, so it is removed
        // first.
        if (realmGet$live() != null) {
            realmGet$live().deleteFromRealm();
        }
        if (realmGet$tags() != null) {
            // deleteAllFromRealm deletes the IconInfo objects themselves, not only the links, so
            // any other row pointing at the same objects loses them too.
            realmGet$tags().deleteAllFromRealm();
        }
        if (realmGet$tags_name() != null) {
            realmGet$tags_name().deleteAllFromRealm();
        }
        if (realmGet$user_tags() != null) {
            realmGet$user_tags().deleteAllFromRealm();
        }
        // For this list of strings, the call clears the stored values.
        if (realmGet$tags_sift() != null) {
            realmGet$tags_sift().deleteAllFromRealm();
        }
        // Runs last, because a deleted object's fields can no longer be read, so the child deletes
        // above would fail if this came first.
        deleteFromRealm();
    }

    /**
     * Each accessor pair below reads or writes one public field with no checks, so null and empty
     * values pass through unchanged.
     */
    public String realmGet$userid() {
        return userid;
    }

    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    public String realmGet$nickname() {
        return nickname;
    }

    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    public String realmGet$nickname_color() {
        return nickname_color;
    }

    public void realmSet$nickname_color(String nickname_color) {
        this.nickname_color = nickname_color;
    }

    public int realmGet$age() {
        return age;
    }

    public void realmSet$age(int age) {
        this.age = age;
    }

    public int realmGet$gender() {
        return gender;
    }

    public void realmSet$gender(int gender) {
        this.gender = gender;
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

    public String realmGet$city() {
        return city;
    }

    public void realmSet$city(String city) {
        this.city = city;
    }

    public String realmGet$city_online() {
        return city_online;
    }

    public void realmSet$city_online(String city_online) {
        this.city_online = city_online;
    }

    public String realmGet$signtext() {
        return signtext;
    }

    public void realmSet$signtext(String signtext) {
        this.signtext = signtext;
    }

    public String realmGet$index_say_hello() {
        return index_say_hello;
    }

    public void realmSet$index_say_hello(String index_say_hello) {
        this.index_say_hello = index_say_hello;
    }

    public String realmGet$new_target() {
        return new_target;
    }

    public void realmSet$new_target(String new_target) {
        this.new_target = new_target;
    }

    public String realmGet$videoRateText() {
        return videoRateText;
    }

    public void realmSet$videoRateText(String videoRateText) {
        this.videoRateText = videoRateText;
    }

    public UserInfo_Live realmGet$live() {
        return live;
    }

    public void realmSet$live(UserInfo_Live live) {
        this.live = live;
    }

    public RealmList<IconInfo> realmGet$tags() {
        return tags;
    }

    public void realmSet$tags(RealmList<IconInfo> tags) {
        this.tags = tags;
    }

    public RealmList<IconInfo> realmGet$tags_name() {
        return tags_name;
    }

    public void realmSet$tags_name(RealmList<IconInfo> tags_name) {
        this.tags_name = tags_name;
    }

    public RealmList<UserTag> realmGet$user_tags() {
        return user_tags;
    }

    public void realmSet$user_tags(RealmList<UserTag> user_tags) {
        this.user_tags = user_tags;
    }

    public RealmList<String> realmGet$tags_sift() {
        return tags_sift;
    }

    public void realmSet$tags_sift(RealmList<String> tags_sift) {
        this.tags_sift = tags_sift;
    }
}
