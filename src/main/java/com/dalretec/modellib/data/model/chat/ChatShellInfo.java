package com.dalretec.modellib.data.model.chat;

import json.JsonName;

import com.dalretec.modellib.data.model.IconInfo;

import io.realm.jftyJfkCWM_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model for shell display texts; several field names differ from their JSON keys.
 */
public class ChatShellInfo extends RealmObject implements Serializable, jftyJfkCWM_2 {


    @JsonName("text")
    public String text;

    /**
     * Kept as a string, so any arithmetic needs parsing first.
     */
    @JsonName("total_shell")
    public String total_shell;

    @JsonName("image_url")
    public String image_url;

    /**
     * The only nested object; deleting this model does not remove the icon.
     */
    @JsonName("icon")
    public IconInfo icon;

    @JsonName("location_url")
    public String location_url;

    /**
     * The "ordinary" keys map to the plain texts: text_one is prizeShell and text_two is
     * moreShell.
     */
    @JsonName("ordinary_text_two")
    public String moreShell;

    @JsonName("ordinary_text_one")
    public String prizeShell;

    /**
     * The "special" keys map to the anim fields: text_one is animPrizeShell, text_two is
     * animMoreShell, and text_two_after is animMoreShellDesc.
     */
    @JsonName("special_text_two")
    public String animMoreShell;

    @JsonName("special_text_two_after")
    public String animMoreShellDesc;

    @JsonName("special_text_one")
    public String animPrizeShell;

    public ChatShellInfo() {
        // Realm proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * The accessors below read and write the fields directly under the field names, not the JSON
     * keys.
     */
    @Override
    public String realmGet$animMoreShell() {
        return animMoreShell;
    }

    @Override
    public String realmGet$animMoreShellDesc() {
        return animMoreShellDesc;
    }

    @Override
    public String realmGet$animPrizeShell() {
        return animPrizeShell;
    }

    @Override
    public IconInfo realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$image_url() {
        return image_url;
    }

    @Override
    public String realmGet$location_url() {
        return location_url;
    }

    @Override
    public String realmGet$moreShell() {
        return moreShell;
    }

    @Override
    public String realmGet$prizeShell() {
        return prizeShell;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$total_shell() {
        return total_shell;
    }

    @Override
    public void realmSet$animMoreShell(String animMoreShell) {
        this.animMoreShell = animMoreShell;
    }

    @Override
    public void realmSet$animMoreShellDesc(String animMoreShellDesc) {
        this.animMoreShellDesc = animMoreShellDesc;
    }

    @Override
    public void realmSet$animPrizeShell(String animPrizeShell) {
        this.animPrizeShell = animPrizeShell;
    }

    @Override
    public void realmSet$icon(IconInfo icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$image_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public void realmSet$location_url(String location_url) {
        this.location_url = location_url;
    }

    @Override
    public void realmSet$moreShell(String moreShell) {
        this.moreShell = moreShell;
    }

    @Override
    public void realmSet$prizeShell(String prizeShell) {
        this.prizeShell = prizeShell;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$total_shell(String total_shell) {
        this.total_shell = total_shell;
    }
}
