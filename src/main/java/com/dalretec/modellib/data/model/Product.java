/*
 * A charge product that Gson reads and Realm stores, and that from() can also build out of an
 * InitConfig_Product.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A charge product. Stored in Realm and passed as a Serializable Intent extra.
 */
public class Product extends RealmObject implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("icon")
    public String icon;
    @SerializedName("price_text")
    public String priceText;
    @SerializedName("pay_modes")
    public String payModes;
    @SerializedName("target")
    public String target;
    @SerializedName("usable")
    public String usable;

    public Product() {
    }

    /**
     * Copies all eight values one by one through the source's accessors into a new unmanaged
     * Product, so the copy keeps its strings after the source's Realm closes; a null source throws
     * NullPointerException.
     */
    public static Product from(InitConfig_Product source) {
        Product product = new Product();
        product.id = source.realmGet$id();
        product.title = source.realmGet$title();
        product.subtitle = source.realmGet$subtitle();
        product.icon = source.realmGet$icon();
        product.priceText = source.realmGet$priceText();
        product.payModes = source.realmGet$payModes();
        product.target = source.realmGet$target();
        product.usable = source.realmGet$usable();
        return product;
    }
}
