/*
 * from converts a shop Gift into this message form; gift_type and bid exist only here and are not
 * filled by it. The fields are read by Gson, stored by Realm and reached through the realmGet$ and
 * realmSet$ accessors.
 */
package com.dalretec.modellib.data.model.gift;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The gift as carried inside a gift message.
 */
public class GiftInMsg extends RealmObject implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("src")
    public String src;
    @SerializedName("price")
    public int price;
    @SerializedName("animType")
    public String animType;
    @SerializedName("special_zip")
    public String special_zip;
    @SerializedName("gift_type")
    public String gift_type;
    @SerializedName("bid")
    public String bid;

    public GiftInMsg() {
    }

    /**
     * Copies id, name, price, animType and special_zip, and the gift's image as src. gift_type and
     * bid are left for the caller to set.
     */
    public static GiftInMsg from(Gift gift) {
        // Builds an unmanaged object that lives only in memory until copied into a Realm; a null
        // gift throws NullPointerException at the first read.
        GiftInMsg msg = new GiftInMsg();
        // Reads go through realmGet$ so a managed Gift yields its stored values, while writes to
        // msg can use fields because msg is unmanaged.
        msg.id = gift.realmGet$id();
        msg.name = gift.realmGet$name();
        msg.src = gift.realmGet$image();
        msg.price = gift.realmGet$price();
        msg.animType = gift.realmGet$animType();
        msg.special_zip = gift.realmGet$special_zip();
        return msg;
    }

    /**
     * These accessors only touch the backing field; Realm's proxy overrides them once the object
     * is managed, so read a managed message through them.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$src() {
        return src;
    }

    public void realmSet$src(String src) {
        this.src = src;
    }

    public int realmGet$price() {
        return price;
    }

    public void realmSet$price(int price) {
        this.price = price;
    }

    public String realmGet$animType() {
        return animType;
    }

    public void realmSet$animType(String animType) {
        this.animType = animType;
    }

    public String realmGet$special_zip() {
        return special_zip;
    }

    public void realmSet$special_zip(String special_zip) {
        this.special_zip = special_zip;
    }

    public String realmGet$gift_type() {
        return gift_type;
    }

    public void realmSet$gift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public String realmGet$bid() {
        return bid;
    }

    public void realmSet$bid(String bid) {
        this.bid = bid;
    }
}
