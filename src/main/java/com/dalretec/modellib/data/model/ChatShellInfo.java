/*
 * Realm row that Gson fills from a guardian_detail object, linked from
 * ChatRequest_Guardian.shellInfo. It holds display strings, two URLs and a linked IconInfo.
 * Several JSON keys are renamed: the ordinary_text_* and special_text_* keys map to prize and more
 * fields. No cascade delete exists here, so removing this row leaves the IconInfo row in place.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.IconInfo;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ChatShellInfo extends RealmObject implements Serializable {


    @SerializedName("text")
    public String text;

    /**
     * Kept as a String even though it names a total, so callers must parse it before any
     * arithmetic.
     */
    @SerializedName("total_shell")
    public String total_shell;

    @SerializedName("image_url")
    public String image_url;

    /**
     * Linked IconInfo row, read and written through realmGet$icon and realmSet$icon.
     */
    @SerializedName("icon")
    public IconInfo icon;

    @SerializedName("location_url")
    public String location_url;

    /**
     * JSON ordinary_text_two lands here and ordinary_text_one lands in prizeShell, so the
     * numbering runs opposite to the field order.
     */
    @SerializedName("ordinary_text_two")
    public String moreShell;

    @SerializedName("ordinary_text_one")
    public String prizeShell;

    /**
     * The special_text_* keys mirror the ordinary ones: special_text_one goes to animPrizeShell,
     * special_text_two to animMoreShell, and special_text_two_after to animMoreShellDesc.
     */
    @SerializedName("special_text_two")
    public String animMoreShell;

    @SerializedName("special_text_two_after")
    public String animMoreShellDesc;

    @SerializedName("special_text_one")
    public String animPrizeShell;

    public ChatShellInfo() {
        // Realm proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Accessors for every field follow, getters before setters. A Realm proxy can override them to
     * read and write its managed row.
     */
    public String realmGet$animMoreShell() {
        return animMoreShell;
    }

    public String realmGet$animMoreShellDesc() {
        return animMoreShellDesc;
    }

    public String realmGet$animPrizeShell() {
        return animPrizeShell;
    }

    public IconInfo realmGet$icon() {
        return icon;
    }

    public String realmGet$image_url() {
        return image_url;
    }

    public String realmGet$location_url() {
        return location_url;
    }

    public String realmGet$moreShell() {
        return moreShell;
    }

    public String realmGet$prizeShell() {
        return prizeShell;
    }

    public String realmGet$text() {
        return text;
    }

    public String realmGet$total_shell() {
        return total_shell;
    }

    public void realmSet$animMoreShell(String animMoreShell) {
        this.animMoreShell = animMoreShell;
    }

    public void realmSet$animMoreShellDesc(String animMoreShellDesc) {
        this.animMoreShellDesc = animMoreShellDesc;
    }

    public void realmSet$animPrizeShell(String animPrizeShell) {
        this.animPrizeShell = animPrizeShell;
    }

    public void realmSet$icon(IconInfo icon) {
        this.icon = icon;
    }

    public void realmSet$image_url(String image_url) {
        this.image_url = image_url;
    }

    public void realmSet$location_url(String location_url) {
        this.location_url = location_url;
    }

    public void realmSet$moreShell(String moreShell) {
        this.moreShell = moreShell;
    }

    public void realmSet$prizeShell(String prizeShell) {
        this.prizeShell = prizeShell;
    }

    public void realmSet$text(String text) {
        this.text = text;
    }

    public void realmSet$total_shell(String total_shell) {
        this.total_shell = total_shell;
    }
}
