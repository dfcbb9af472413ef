/*
 * Holds one shop gift as Gson reads it from JSON and Realm stores it. GiftInMsg.from copies part
 * of it into a message gift through the realmGet$ accessors, so the values come from Realm when
 * the gift is managed.
 */
package com.dalretec.modellib.data.model.gift;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A gift from the gift shop list. Every field is a String except price, an int.
 */
public class Gift extends RealmObject implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("price")
    public int price;
    @SerializedName("animType")
    public String animType;
    /**
     * animType and special_zip are copied into GiftInMsg by from; gift_type, bid, limit, number,
     * tips and type are not.
     */
    @SerializedName("special_zip")
    public String special_zip;
    @SerializedName("gift_type")
    public String gift_type;
    @SerializedName("bid")
    public String bid;
    /**
     * limit and number are Strings, so comparing or counting with them needs parsing, and a key
     * missing from the JSON leaves null.
     */
    @SerializedName("limit")
    public String limit;
    @SerializedName("number")
    public String number;
    @SerializedName("tips")
    public String tips;
    @SerializedName("type")
    public String type;

    /**
     * Realm needs a public no-argument constructor to create instances, and Gson uses it when
     * present.
     */
    public Gift() {
    }

    /**
     * The accessors only touch the backing field here; for a managed gift Realm's proxy overrides
     * them to read and write the stored row.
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

    public String realmGet$image() {
        return image;
    }

    public void realmSet$image(String image) {
        this.image = image;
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

    public String realmGet$limit() {
        return limit;
    }

    public void realmSet$limit(String limit) {
        this.limit = limit;
    }

    public String realmGet$number() {
        return number;
    }

    public void realmSet$number(String number) {
        this.number = number;
    }

    public String realmGet$tips() {
        return tips;
    }

    public void realmSet$tips(String tips) {
        this.tips = tips;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }
}
