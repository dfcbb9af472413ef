/*
 * Describes one purchasable product row, read from JSON through Gson's SerializedName keys and
 * stored as a Realm object; InitConfig holds a list of these as its products. Each field has a
 * plain realmGet$/realmSet$ pair that reads or writes it directly. Item type goes through those
 * accessors, so getItemType and setItem_type see the same value. getItemType lets a multi-type
 * list adapter from the BaseRecyclerViewAdapterHelper library pick a row layout for each item.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class GoodsListBean extends RealmObject implements MultiItemEntity {
    /**
     * item type
     */
    private int item_type;

    /**
     * Returns the stored type, which is 0 unless setItem_type changed it, so a list built from
     * unchanged beans uses a single row type.
     */
    @Override
    public int getItemType() {
        return this.realmGet$item_type();
    }

    public void setItem_type(int item_type) {
        this.realmSet$item_type(item_type);
    }

    @SerializedName("id")
    public String id;
    /**
     * Held as a String like every other JSON field in this class, so comparisons or sums need the
     * caller to parse it first.
     */
    @SerializedName("price")
    public String price;
    @SerializedName("price_text")
    public String price_text;
    @SerializedName("appstore_buyid")
    public String appstore_buyid;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("icon")
    public String icon;
    @SerializedName("target")
    public String target;
    @SerializedName("pay_modes")
    public String pay_modes;
    /**
     * Typed as a String rather than a boolean, so its value is text and must be compared as text.
     */
    @SerializedName("isSelected")
    public String isSelected;


    /**
     * Injects the Realm object context first when the instance is a RealmObjectProxy, then sets
     * item_type to 0 through the setter, so the default goes through the same accessor path as
     * later writes.
     */
    public GoodsListBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$item_type(0);
    }

    public String realmGet$appstore_buyid() {
        return appstore_buyid;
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

    public String realmGet$isSelected() {
        return isSelected;
    }

    public int realmGet$item_type() {
        return item_type;
    }

    public String realmGet$pay_modes() {
        return pay_modes;
    }

    public String realmGet$price() {
        return price;
    }

    public String realmGet$price_text() {
        return price_text;
    }

    public String realmGet$subtitle() {
        return subtitle;
    }

    public String realmGet$target() {
        return target;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$appstore_buyid(String appstore_buyid) {
        this.appstore_buyid = appstore_buyid;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public void realmSet$isSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public void realmSet$item_type(int item_type) {
        this.item_type = item_type;
    }

    public void realmSet$pay_modes(String pay_modes) {
        this.pay_modes = pay_modes;
    }

    public void realmSet$price(String price) {
        this.price = price;
    }

    public void realmSet$price_text(String price_text) {
        this.price_text = price_text;
    }

    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void realmSet$target(String target) {
        this.target = target;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }
}
