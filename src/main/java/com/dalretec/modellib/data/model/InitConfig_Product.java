/*
 * Describes one purchasable product from the init config: identifiers, price, currency, display
 * texts and colours, all kept as strings in a Realm row that Gson fills. The accessors are plain
 * field reads and writes, and toString joins title, subtitle, description and price text into one
 * label.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 产品信息
 */
public class InitConfig_Product extends RealmObject {// 产品信息

    @SerializedName("appstore_buyid")
    public String appstoreBuyid; // 在 apple store 的 商品 ID

    @SerializedName("cou_id")
    public String cou_id;

    /**
     * Currency and price are separate strings, and nothing here ties them together.
     */
    @SerializedName("currency")
    public String currency;

    @SerializedName("description")
    public String description;

    /**
     * Here the icon is a plain string, unlike the linked IconInfo that InitConfig_Icon uses.
     */
    @SerializedName("icon")
    public String icon;

    @SerializedName("id")
    public String id;

    /**
     * Payment modes stay one unparsed string here.
     */
    @SerializedName("pay_modes")
    public String payModes;

    @SerializedName("price_text")
    public String priceText;

    /**
     * Price is kept as a string, so this class does no numeric conversion or rounding.
     */
    @SerializedName("price")
    public String price;

    @SerializedName("target")
    public String target;

    @SerializedName("title")// 标题
    public String title;

    @SerializedName("subtitle")// 副标题
    public String subtitle;

    /**
     * Colour values are stored as received and are not parsed into colour ints here.
     */
    @SerializedName("subtitle_color")// 副标题颜色
    public String subtitleColor;

    /**
     * Kept as a string flag, and its value is not checked here.
     */
    @SerializedName("usable")
    public String usable;

    @SerializedName("title_color")
    public String titleColor;

    public InitConfig_Product() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Title and subtitle are joined with no separator, and description and price text follow
        // after dashes. For example, title "VIP", subtitle "30d", description "Gold" and priceText
        // "9.9" give "VIP30d-Gold-9.9". A null field prints as "null".
        return String.format("%s%s-%s-%s",
                realmGet$title(),
                realmGet$subtitle(),
                realmGet$description(),
                realmGet$priceText());
    }

    /**
     * Each realmGet$/realmSet$ method below touches only its own field, with no conversion or
     * validation.
     */
    public String realmGet$appstoreBuyid() {
        return appstoreBuyid;
    }

    public String realmGet$cou_id() {
        return cou_id;
    }

    public String realmGet$currency() {
        return currency;
    }

    public String realmGet$description() {
        return description;
    }

    public String realmGet$icon() {
        return icon;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$payModes() {
        return payModes;
    }

    public String realmGet$price() {
        return price;
    }

    public String realmGet$priceText() {
        return priceText;
    }

    public String realmGet$subtitle() {
        return subtitle;
    }

    public String realmGet$subtitleColor() {
        return subtitleColor;
    }

    public String realmGet$target() {
        return target;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$titleColor() {
        return titleColor;
    }

    public String realmGet$usable() {
        return usable;
    }

    public void realmSet$appstoreBuyid(String value) {
        appstoreBuyid = value;
    }

    public void realmSet$cou_id(String value) {
        cou_id = value;
    }

    public void realmSet$currency(String value) {
        currency = value;
    }

    public void realmSet$description(String value) {
        description = value;
    }

    public void realmSet$icon(String value) {
        icon = value;
    }

    public void realmSet$id(String value) {
        id = value;
    }

    public void realmSet$payModes(String value) {
        payModes = value;
    }

    public void realmSet$price(String value) {
        price = value;
    }

    public void realmSet$priceText(String value) {
        priceText = value;
    }

    public void realmSet$subtitle(String value) {
        subtitle = value;
    }

    public void realmSet$subtitleColor(String value) {
        subtitleColor = value;
    }

    public void realmSet$target(String value) {
        target = value;
    }

    public void realmSet$title(String value) {
        title = value;
    }

    public void realmSet$titleColor(String value) {
        titleColor = value;
    }

    public void realmSet$usable(String value) {
        usable = value;
    }
}
