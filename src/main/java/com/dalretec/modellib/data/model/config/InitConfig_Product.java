package com.dalretec.modellib.data.model.config;

import U2qKjR.FrPD_2;

import io.realm.RealmObject;
import io.realm.U2qKjR_2;
import io.realm.internal.RealmObjectProxy;

/**
 * 产品信息
 */
public class InitConfig_Product extends RealmObject implements U2qKjR_2 {// 产品信息

    /**
     * Every product field is a String, including price, currency and usable. Parse them before
     * comparing or doing arithmetic.
     */
    @FrPD_2("appstore_buyid")
    public String appstoreBuyid; // 在 apple store 的 商品 ID

    @FrPD_2("cou_id")
    public String cou_id;

    @FrPD_2("currency")
    public String currency;

    @FrPD_2("description")
    public String description;

    @FrPD_2("icon")
    public String icon;

    @FrPD_2("id")
    public String id;

    /**
     * pay_modes arrives as a single string, and nothing here splits it into separate modes.
     */
    @FrPD_2("pay_modes")
    public String payModes;

    @FrPD_2("price_text")
    public String priceText;

    /**
     * price is the raw value, while priceText is the display form that toString uses.
     */
    @FrPD_2("price")
    public String price;

    @FrPD_2("target")
    public String target;

    @FrPD_2("title")// 标题
    public String title;

    @FrPD_2("subtitle")// 副标题
    public String subtitle;

    /**
     * Both color fields are kept as strings, with no format check here.
     */
    @FrPD_2("subtitle_color")// 副标题颜色
    public String subtitleColor;

    @FrPD_2("usable")
    public String usable;

    @FrPD_2("title_color")
    public String titleColor;

    public InitConfig_Product() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Title and subtitle are joined with no separator, and the other parts with dashes. For
        // example "VIP", "Month", "desc", "30" gives "VIPMonth-desc-30", and a null field prints
        // as "null".
        return String.format("%s%s-%s-%s",
                realmGet$title(),
                realmGet$subtitle(),
                realmGet$description(),
                realmGet$priceText());
    }

    @Override
    public String realmGet$appstoreBuyid() {
        return appstoreBuyid;
    }

    @Override
    public String realmGet$cou_id() {
        return cou_id;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$payModes() {
        return payModes;
    }

    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$priceText() {
        return priceText;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public String realmGet$subtitleColor() {
        return subtitleColor;
    }

    @Override
    public String realmGet$target() {
        return target;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$titleColor() {
        return titleColor;
    }

    @Override
    public String realmGet$usable() {
        return usable;
    }

    @Override
    public void realmSet$appstoreBuyid(String value) {
        appstoreBuyid = value;
    }

    @Override
    public void realmSet$cou_id(String value) {
        cou_id = value;
    }

    @Override
    public void realmSet$currency(String value) {
        currency = value;
    }

    @Override
    public void realmSet$description(String value) {
        description = value;
    }

    @Override
    public void realmSet$icon(String value) {
        icon = value;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public void realmSet$payModes(String value) {
        payModes = value;
    }

    @Override
    public void realmSet$price(String value) {
        price = value;
    }

    @Override
    public void realmSet$priceText(String value) {
        priceText = value;
    }

    @Override
    public void realmSet$subtitle(String value) {
        subtitle = value;
    }

    @Override
    public void realmSet$subtitleColor(String value) {
        subtitleColor = value;
    }

    @Override
    public void realmSet$target(String value) {
        target = value;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }

    @Override
    public void realmSet$titleColor(String value) {
        titleColor = value;
    }

    @Override
    public void realmSet$usable(String value) {
        usable = value;
    }
}
